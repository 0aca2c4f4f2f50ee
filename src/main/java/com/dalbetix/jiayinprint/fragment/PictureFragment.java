/*
 * Adapts the shared shape panel to PictureParamSetting, which keeps its own copies of the four
 * numbers. ShapeSettingFragment reads them through getValues when it fills the fields and when it
 * compares edits. It writes accepted edits back through setValues and then sends settingChange.
 */
package com.dalbetix.jiayinprint.fragment;

import com.dalbetix.jiayinprint.activity.PaintTemplateActivity;
import com.dalbetix.jiayinprint.paremsetting.BaseParaSetting;
import com.dalbetix.jiayinprint.paremsetting.PictureParamSetting;

/**
 * Property panel of a picture element: position, size, degree and layer order.
 */
public class PictureFragment extends ShapeSettingFragment {

    public static PictureFragment newInstance(BaseParaSetting baseParaSetting, PaintTemplateActivity.TemplateSettingChange templateSettingChange) {
        // The base onCreateView reads the setting and callback back from these arguments, so a
        // panel built without this method has nothing to fill from.
        return SettingPanels.withArguments(new PictureFragment(), baseParaSetting, templateSettingChange);
    }

    @Override
    protected float[] getValues() {
        // The order must stay positionX, positontY, width, height, because the base compares and
        // fills the fields by index 0 to 3.
        PictureParamSetting setting = (PictureParamSetting) paraSetting;
        return new float[]{setting.positionX, setting.positontY, setting.width, setting.height};
    }

    @Override
    protected void setValues(float positionX, float positontY, float width, float height) {
        // All four values are written even when only one field changed; the base then sets degree
        // and sends settingChange.
        PictureParamSetting setting = (PictureParamSetting) paraSetting;
        setting.positionX = positionX;
        setting.positontY = positontY;
        setting.width = width;
        setting.height = height;
    }
}
