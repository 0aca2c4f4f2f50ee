package com.dalbetix.jiayinprint.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container of the template canvas in label_main (id csrollview). It lays out its child as a
 * plain FrameLayout; the scroll views around it do the scrolling.
 */
public class FTemplateContainer extends FrameLayout {

    public FTemplateContainer(Context context) {
        super(context);
    }

    public FTemplateContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FTemplateContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
