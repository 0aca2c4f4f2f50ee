/*
 * Holds the position, size, font and content settings for one barcode element, as public mutable
 * fields.
 */
package com.dalbetix.jiayinprint.paremsetting;

public class BarCodeParamSetting extends BaseParaSetting {
    public float positionX;
    public float positontY;
    public float width;
    public float height;
    public float fonSize;
    public String textContent;
    public String contentType;
    public int textIncrease;
    public String fontPath;
}
