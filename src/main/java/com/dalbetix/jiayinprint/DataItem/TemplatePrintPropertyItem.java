/*
 * Holds the print settings of one template: name, length, height, print direction, a preview
 * bitmap, its list of BaseControl items, the matching XML path, info ID and pdd path, and a print
 * Offset. Only baseControls has a starting value, an empty list. Every other object field starts
 * null, and the numbers start at zero.
 */
package com.dalbetix.jiayinprint.DataItem;

import android.graphics.Bitmap;

import com.dalbetix.jiayinprint.CTemplateControl.BaseControl;
import com.dalbetix.jiayinprint.UtilTools.JsonHandle.Offset;

import java.util.ArrayList;

public class TemplatePrintPropertyItem {
    private String name;
    private float lenght;
    private float height;
    private int printDirect;
    private Bitmap bitmap;

    /**
     * The list is shared by reference: setBaseControls stores the caller's list and
     * getBaseControls returns it, so edits through either side change this item's controls.
     */
    private ArrayList<BaseControl> baseControls = new ArrayList<>();

    //对应模版的xmlPath
    private String xmlPath;

    //对应模版的info_Id
    private String infoId;

    public String getName() {
        return name;
    }
    public void setName(String name){
        this.name = name;
    }

    public float getLenght() {
        return lenght;
    }
    public void setLenght(float lenght){
        this.lenght = lenght;
    }

    public float getHeight() {
        return height;
    }
    public void setHeight(float height){
        this.height = height;
    }

    public int getPrintDirect() {
        return printDirect;
    }
    public void setPrintDirect(int printDirect){
        this.printDirect = printDirect;
    }

    public void setBitmap(Bitmap bitmap){
        this.bitmap = bitmap;
    }
    public Bitmap getBitmap(){
        return this.bitmap;
    }

    public void setBaseControls(ArrayList<BaseControl> baseControls){
        this.baseControls = baseControls;
    }

    public ArrayList<BaseControl> getBaseControls() {
        return baseControls;
    }

    public void setXmlPath(String xmlPath){
        this.xmlPath = xmlPath;
    }

    public String getXmlPath() {
        return this.xmlPath;
    }

    public void setInfoId(String infoId){
        this.infoId = infoId;
    }

    public String getInfoId() {
        return this.infoId;
    }

    private String pddPath;
    public void setPddPath(String pddPath){
        this.pddPath = pddPath;
    }

    public String getPddPath() {
        return this.pddPath;
    }


    /**
     * offset stays null until setOffset runs, so readers of getOffset must handle that.
     */
    private Offset offset;
    public void setOffset(Offset offset){
        this.offset = offset;
    }
    public Offset getOffset(){
        return this.offset;
    }
}
