/*
 * Describes one label template by its name, size, print direction, background image bytes, XML
 * path, info id and print offset, all set and read through plain accessors with no checks. Offset
 * is a field as well, so it has to be Serializable too, or serializing an item whose offset is not
 * null fails.
 */
package com.dalbetix.jiayinprint.DataItem;

import com.dalbetix.jiayinprint.UtilTools.JsonHandle.Offset;

import java.io.Serializable;

/**
 * A template handed between screens in an Intent, so every field is serializable: the background
 * is kept as bytes, not as a Bitmap.
 */
public class TemplatePropertyItem implements Serializable {
    private String name;
    /**
     * Spelled lenght, and so are getLenght and setLenght; callers must use that spelling.
     */
    private float lenght;
    private float height;
    private int printDirect;
    /**
     * The array is stored and returned as the same reference, so changing it elsewhere also
     * changes this item.
     */
    private byte[] bitmapByte;
    //对应模版的xml路径
    private String templatePath;
    //对应模版的info_Id
    private String infoID;
    private Offset offset;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getLenght() {
        return lenght;
    }

    public void setLenght(float lenght) {
        this.lenght = lenght;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public int getPrintDirect() {
        return printDirect;
    }

    public void setPrintDirect(int printDirect) {
        this.printDirect = printDirect;
    }

    public byte[] getBitmapByte() {
        return bitmapByte;
    }

    public void setBitmapByte(byte[] bitmapByte) {
        this.bitmapByte = bitmapByte;
    }

    public String getTemplatePath() {
        return templatePath;
    }

    public void setTemplatePath(String templatePath) {
        this.templatePath = templatePath;
    }

    public String getInfoID() {
        return infoID;
    }

    public void setInfoID(String infoID) {
        this.infoID = infoID;
    }

    public Offset getOffset() {
        return offset;
    }

    public void setOffset(Offset offset) {
        this.offset = offset;
    }
}
