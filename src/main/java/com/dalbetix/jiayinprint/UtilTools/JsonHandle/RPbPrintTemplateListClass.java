package com.dalbetix.jiayinprint.UtilTools.JsonHandle;

import java.util.ArrayList;

/**
 * Reply of WxHander.ashx method classtemplate.getList: the cloud templates as PrintTemplate rows.
 */
public class RPbPrintTemplateListClass {
    public int code;
    /**
     * Starts as an empty list, so it is not null unless something overwrites it.
     */
    public ArrayList<PrintTemplate> data = new ArrayList<>();
}
