/*
 * Holds one cloud template entry for display and selection: its name, description, preview bitmap,
 * info ID, user code, XML path and template ID, plus a checked flag. Every member is a plain
 * getter or setter with no validation.
 */
package com.dalbetix.jiayinprint.DataItem;

import android.graphics.Bitmap;

public class CloudTemplateRightItem {
    private String name;
    private String describe;
    private Bitmap bitmap;
    private String InfoID;
    /**
     * isCheck is a boxed Boolean that starts null, and getIsCheck unboxes it. So setIsCheck must
     * run first, or the getter throws NullPointerException.
     */
    private Boolean isCheck;
    private String userCode;
    private String xmlPath;
    private String template_id;

    public String getName() {
        return this.name;
    }

    public void setName(String str) {
        this.name = str;
    }

    public String getDescribe() {
        return this.describe;
    }

    public void setDescribe(String str) {
        this.describe = str;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setInfoID(String infoID) {
        this.InfoID = infoID;
    }

    public String getInfoID() {
        return this.InfoID;
    }

    public void setIsCheck(boolean isCheck){
        this.isCheck = isCheck;
    }

    public boolean getIsCheck(){
        return this.isCheck;
    }

    public void setUserCode(String usercode){
        this.userCode = usercode;
    }

    public String getUserCode(){
        return this.userCode;
    }

    public void setXmlPath(String xmlPath){
        this.xmlPath = xmlPath;
    }

    public String getXmlPath(){
        return this.xmlPath;
    }

    public void setTemplate_id(String id){
        this.template_id = id;
    }
    public String getTemplate_id(){
        return this.template_id;
    }
}
