/*
 * Holds one text element's settings as public mutable fields: box position and size, content, and
 * font options such as size, alignment, scale, style, font file and split type.
 */
package com.dalbetix.jiayinprint.paremsetting;

public class TextParamSetting extends BaseParaSetting{
    public float positionX;
    public float positontY;
    public float width;
    public float height;
    public String textContent;
    public String fontContentType;
    public float fontSize;
    public int textIncrease;
    public String fontAlignType;
    public String fontUnderline;
    public float mtextScaleX;
    public String fontBold;
    public String fontQingxie;
    public String fontPath;
    public String fontSplitType;
}
