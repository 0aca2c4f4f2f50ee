package com.dalbetix.jiayinprint.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.activity.PaintTemplateActivity;
import com.dalbetix.jiayinprint.paremsetting.BaseParaSetting;

/**
 * Property panel (layout fragment_template_paint_shape_setting) shared by the rectangle, line and
 * picture panels, whose settings all carry position, size and degree. One watcher over the fields
 * pushes every accepted change through templateSettingChange, as in TextSettingFragment.
 */
abstract class ShapeSettingFragment extends Fragment implements View.OnClickListener, BaseFragment {
    protected BaseParaSetting paraSetting;
    private PaintTemplateActivity.TemplateSettingChange templateSettingChange;
    private View root;
    private TextView positionX, positionY, width, height, degree;
    /** Raised while fields are filled in code, so the watcher ignores those writes. */
    private boolean isSetting;

    /** positionX, positontY, width and height of paraSetting. */
    protected abstract float[] getValues();

    protected abstract void setValues(float positionX, float positontY, float width, float height);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_template_paint_shape_setting, container, false);
        positionX = root.findViewById(R.id.position_size_edittext_left);
        positionY = root.findViewById(R.id.position_size_edittext_right);
        width = root.findViewById(R.id.size_edittext_left);
        height = root.findViewById(R.id.size_edittext_right);
        degree = root.findViewById(R.id.degree_editText);
        templateSettingChange = SettingPanels.readArguments(this);
        SettingPanels.watchFields(this::applyFields, positionX, positionY, width, height, degree);
        SettingPanels.listenClicks(root, this, R.id.position_add_button_left, R.id.position_redule_button_left,
                R.id.position_add_button_right, R.id.position_redule_button_rigth,
                R.id.size_add_button_left, R.id.size_redule_button_left,
                R.id.size_add_button_right, R.id.size_redule_button_rigth,
                R.id.degree_editText);
        return root;
    }

    /**
     * The watcher's pass over the fields. A blank or non-numeric field ends the pass until it
     * parses again.
     */
    private void applyFields() {
        if (isSetting) return;
        float[] values = getValues();
        float[] fields = {Float.parseFloat(positionX.getText().toString()), Float.parseFloat(positionY.getText().toString()),
                Float.parseFloat(width.getText().toString()), Float.parseFloat(height.getText().toString())};
        int degreeValue = Integer.parseInt(degree.getText().toString());
        if (values[0] != fields[0] || values[1] != fields[1] || values[2] != fields[2] || values[3] != fields[3]
                || paraSetting.degree != degreeValue) {
            setValues(fields[0], fields[1], fields[2], fields[3]);
            paraSetting.degree = degreeValue;
            templateSettingChange.settingChange(paraSetting);
        }
    }

    @Override
    public void setParamSetting(BaseParaSetting baseParaSetting) {
        isSetting = true;
        try {
            // Later edits change this same object in place.
            paraSetting = baseParaSetting;
            float[] values = getValues();
            positionX.setText(String.valueOf(values[0]));
            positionY.setText(String.valueOf(values[1]));
            width.setText(String.valueOf(values[2]));
            height.setText(String.valueOf(values[3]));
            degree.setText(String.valueOf(baseParaSetting.degree));
            SettingPanels.setLevelEnabled(root, baseParaSetting);
        } catch (Exception e) {
            e.printStackTrace();
        }
        isSetting = false;
    }

    @Override
    public void onClick(View v) {
        try {
            SettingPanels.handleClick(this, templateSettingChange, root, v.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
