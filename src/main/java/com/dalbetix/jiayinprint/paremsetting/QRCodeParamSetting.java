/*
 * Holds the position, square size and content settings for one QR code element.
 */
package com.dalbetix.jiayinprint.paremsetting;

public class QRCodeParamSetting extends BaseParaSetting {
    public float positionX;
    public float positontY;
    public float size;
    public String textContent;
    public String contentType;
}
