/*
 * Connects the shared shape panel to RectParamSetting. ShapeSettingFragment calls getValues to
 * fill the fields and to detect edits. It calls setValues to store edits before it sets degree and
 * sends settingChange.
 */
package com.dalbetix.jiayinprint.fragment;

import com.dalbetix.jiayinprint.activity.PaintTemplateActivity;
import com.dalbetix.jiayinprint.paremsetting.BaseParaSetting;
import com.dalbetix.jiayinprint.paremsetting.RectParamSetting;

/**
 * Property panel of a rectangle element: position, size, degree and layer order.
 */
public class RectSettingFragment extends ShapeSettingFragment {

    public static RectSettingFragment newInstance(BaseParaSetting baseParaSetting, PaintTemplateActivity.TemplateSettingChange templateSettingChange) {
        // The base onCreateView fills the panel from these stored arguments.
        return SettingPanels.withArguments(new RectSettingFragment(), baseParaSetting, templateSettingChange);
    }

    @Override
    protected float[] getValues() {
        // If the setting is not a RectParamSetting, the cast throws; the base catches this when
        // filling and when watching.
        RectParamSetting setting = (RectParamSetting) paraSetting;
        // The index order must match what the base expects: 0 and 1 are the position, 2 and 3 the
        // size.
        return new float[]{setting.positionX, setting.positontY, setting.width, setting.height};
    }

    @Override
    protected void setValues(float positionX, float positontY, float width, float height) {
        // All four values are overwritten together, even if only one field changed.
        RectParamSetting setting = (RectParamSetting) paraSetting;
        setting.positionX = positionX;
        setting.positontY = positontY;
        setting.width = width;
        setting.height = height;
    }
}
