/*
 * Data of a time element that TimeSettingFragment reads and writes; timeFormat is derived there
 * from dateOnlyformat and timeOnlyformat.
 */
package com.dalbetix.jiayinprint.paremsetting;

public class TimeParamSetting extends BaseParaSetting {
    public float positionX;
    public float positontY;
    public float fontSize;
    public String fontPath;
    public String textContent;
    public String timeFormat;
    public String timeOnlyformat;
    public String dateOnlyformat;
    public String timeMethod;
}
