/*
 * Holds a list of FontItem entries, public, mutable and initially empty.
 */
package com.dalbetix.jiayinprint.UtilTools;

import com.dalbetix.jiayinprint.DataItem.FontItem;

import java.util.ArrayList;

public class RPbFontListClass {
    public ArrayList<FontItem> data = new ArrayList<>();
}
