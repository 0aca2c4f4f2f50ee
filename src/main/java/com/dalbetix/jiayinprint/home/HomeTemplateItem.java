package com.dalbetix.jiayinprint.home;

import android.graphics.drawable.Drawable;

/**
 * One template tile of HomeTemplateAdapter: its name and picture.
 */
public class HomeTemplateItem {
    private String name;
    private Drawable imageSrc;

    public String getName() {
        return name;
    }

    public Drawable getImageSrc() {
        return imageSrc;
    }
}
