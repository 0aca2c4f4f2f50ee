/*
 * Pairs an int code and desc with a HomePictureItem list that starts empty, not null.
 */
package com.dalbetix.jiayinprint.UtilTools.JsonHandle;

import java.util.ArrayList;

public class RPbHomePictureListClass {
    public int code;
    public String desc;
    public ArrayList<HomePictureItem> data = new ArrayList<>();
}
