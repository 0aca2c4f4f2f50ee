/*
 * Connects the line element's StraightParamSetting to the shared shape panel. ShapeSettingFragment
 * reads the four numbers through getValues, both to fill its fields and to compare them with
 * edits. It stores changed values through setValues, then sets degree and calls settingChange on
 * the same object.
 */
package com.dalbetix.jiayinprint.fragment;

import com.dalbetix.jiayinprint.activity.PaintTemplateActivity;
import com.dalbetix.jiayinprint.paremsetting.BaseParaSetting;
import com.dalbetix.jiayinprint.paremsetting.StraightParamSetting;

/**
 * Property panel of a line element: position, size, degree and layer order.
 */
public class StraightSettingFragment extends ShapeSettingFragment {

    public static StraightSettingFragment newInstance(BaseParaSetting baseParaSetting, PaintTemplateActivity.TemplateSettingChange templateSettingChange) {
        // These arguments are what the base onCreateView reads to fill the fields.
        return SettingPanels.withArguments(new StraightSettingFragment(), baseParaSetting, templateSettingChange);
    }

    @Override
    protected float[] getValues() {
        // A setting of another type makes this cast throw; the base catches the exception and
        // prints it.
        StraightParamSetting setting = (StraightParamSetting) paraSetting;
        // The base reads this array by index, so the order must stay position X, position Y,
        // width, height.
        return new float[]{setting.positionX, setting.positontY, setting.width, setting.height};
    }

    @Override
    protected void setValues(float positionX, float positontY, float width, float height) {
        // All four values are written at once, and the base sends the change after setting degree.
        StraightParamSetting setting = (StraightParamSetting) paraSetting;
        setting.positionX = positionX;
        setting.positontY = positontY;
        setting.width = width;
        setting.height = height;
    }
}
