/*
 * Pairs an int code and desc with an Offset list that starts empty, not null.
 */
package com.dalbetix.jiayinprint.UtilTools.JsonHandle;

import java.util.ArrayList;

public class RPbOffsetClass {
    public int code;
    public String desc;
    public ArrayList<Offset> data = new ArrayList<>();
}
