/*
 * Serializable holder of six public string fields; even the four offset values are kept as text,
 * not numbers.
 */
package com.dalbetix.jiayinprint.UtilTools.JsonHandle;

import java.io.Serializable;

public class Offset implements Serializable {
    public String infoid;
    public String offsetbottom;
    public String offsetleft;
    public String offsetright;
    public String offsettop;
    public String devicetype;
}
