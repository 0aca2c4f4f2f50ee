package com.dalbetix.jiayinprint.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
    private TextView positionX, positionY, width, height, degree;
    private View topLevel, bottomLevel, preLevel, nextLevel;
    /** Raised while fields are filled in code, so the watcher ignores those writes. */
    private boolean isSetting;

    /** positionX, positontY, width and height of paraSetting. */
    protected abstract float[] getValues();

    protected abstract void setValues(float positionX, float positontY, float width, float height);

    static <T extends Fragment> T withArguments(T fragment, BaseParaSetting baseParaSetting, PaintTemplateActivity.TemplateSettingChange templateSettingChange) {
        Bundle args = new Bundle();
        args.putSerializable("baseParaSetting", baseParaSetting);
        args.putSerializable("templateSettingChange", templateSettingChange);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_template_paint_shape_setting, container, false);
        positionX = root.findViewById(R.id.position_size_edittext_left);
        positionY = root.findViewById(R.id.position_size_edittext_right);
        width = root.findViewById(R.id.size_edittext_left);
        height = root.findViewById(R.id.size_edittext_right);
        degree = root.findViewById(R.id.degree_editText);
        topLevel = root.findViewById(R.id.text_top_level);
        bottomLevel = root.findViewById(R.id.text_bottom_level);
        preLevel = root.findViewById(R.id.text_pre_level);
        nextLevel = root.findViewById(R.id.text_next_level);
        Bundle bundle = getArguments();
        templateSettingChange = (PaintTemplateActivity.TemplateSettingChange) bundle.getSerializable("templateSettingChange");
        setParamSetting((BaseParaSetting) bundle.getSerializable("baseParaSetting"));

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isSetting) return;
                try {
                    // A blank or non-numeric field ends the pass until it parses again.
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
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        for (TextView field : new TextView[]{positionX, positionY, width, height, degree}) {
            field.addTextChangedListener(textWatcher);
        }
        int[] clickIds = {R.id.position_add_button_left, R.id.position_redule_button_left,
                R.id.position_add_button_right, R.id.position_redule_button_rigth,
                R.id.size_add_button_left, R.id.size_redule_button_left,
                R.id.size_add_button_right, R.id.size_redule_button_rigth,
                R.id.text_top_level, R.id.text_bottom_level, R.id.text_pre_level, R.id.text_next_level,
                R.id.degree_editText};
        for (int id : clickIds) {
            root.findViewById(id).setOnClickListener(this);
        }
        return root;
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
            bottomLevel.setEnabled(baseParaSetting.bottomLevelIsEnable);
            nextLevel.setEnabled(baseParaSetting.nextLevelIsEnable);
            preLevel.setEnabled(baseParaSetting.preLevelIsEnable);
            topLevel.setEnabled(baseParaSetting.topLevelIsEnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        isSetting = false;
    }

    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            if (id == R.id.text_pre_level) {
                templateSettingChange.preLevelClick(this);
            } else if (id == R.id.text_next_level) {
                templateSettingChange.nextLevelClick(this);
            } else if (id == R.id.text_top_level) {
                templateSettingChange.topLevelClick(this);
            } else if (id == R.id.text_bottom_level) {
                templateSettingChange.buttomLevelClick(this);
            } else if (id == R.id.position_add_button_left) {
                BarCodeSettingFragment.stepField(positionX, 0.1f);
            } else if (id == R.id.position_redule_button_left) {
                BarCodeSettingFragment.stepField(positionX, -0.1f);
            } else if (id == R.id.position_add_button_right) {
                BarCodeSettingFragment.stepField(positionY, 0.1f);
            } else if (id == R.id.position_redule_button_rigth) {
                BarCodeSettingFragment.stepField(positionY, -0.1f);
            } else if (id == R.id.size_add_button_left) {
                BarCodeSettingFragment.stepField(width, 0.1f);
            } else if (id == R.id.size_redule_button_left) {
                BarCodeSettingFragment.stepField(width, -0.1f);
            } else if (id == R.id.size_add_button_right) {
                BarCodeSettingFragment.stepField(height, 0.1f);
            } else if (id == R.id.size_redule_button_rigth) {
                BarCodeSettingFragment.stepField(height, -0.1f);
            } else if (id == R.id.degree_editText) {
                BarCodeSettingFragment.showDegreeSheet(this, degree);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
