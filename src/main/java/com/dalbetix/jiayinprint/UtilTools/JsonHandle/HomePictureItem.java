/*
 * Plain holder of four public string fields with an empty constructor.
 */
package com.dalbetix.jiayinprint.UtilTools.JsonHandle;

public class HomePictureItem {
    public String name;
    public String path;
    public String type;
    public String update;

    public HomePictureItem(){}
}
