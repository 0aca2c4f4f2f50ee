package com.dalbetix.jiayinprint.DataItem;

/**
 * The print offsets of the open template, all starting at 0.
 */
public class OffsetParam {
    public float offsetup = 0f;
    public float offsetdown = 0f;
    public float offsetleft = 0f;
    public float offsetright = 0f;
}
