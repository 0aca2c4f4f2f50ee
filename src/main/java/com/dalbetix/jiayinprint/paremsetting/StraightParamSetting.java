/*
 * Holds a straight-line element's position and size, on top of the shared fields.
 */
package com.dalbetix.jiayinprint.paremsetting;

public class StraightParamSetting extends BaseParaSetting {
    public float positionX;
    public float positontY;
    public float width;
    public float height;
}
