/*
 * Edits a TimeParamSetting in place and reports each accepted change to the editor.
 * setParamSetting fills the text fields from the setting while isSetting is raised. After that,
 * typing, the stepper buttons left to SettingPanels.handleClick, or a picker choice changes a
 * field, and the watcher registered in onCreateView runs applyFields. applyFields copies the
 * values back into the same setting object and calls templateSettingChange.settingChange.
 * onCreateView must run before setParamSetting, because setParamSetting writes into the views it
 * looks up.
 */
package com.dalbetix.jiayinprint.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalbetix.jiayinprint.CTemplateControl.TimeControl;
import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.activity.PaintTemplateActivity;
import com.dalbetix.jiayinprint.paremsetting.BaseParaSetting;
import com.dalbetix.jiayinprint.paremsetting.TimeParamSetting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Property panel of a time element (layout fragment_template_paint_time_setting): position, font
 * size, font, degree, what is shown (date and time, date, time) and the date and time patterns.
 * timeFormat is kept as the date pattern, a space and the time pattern. One watcher over the
 * fields pushes every accepted change through templateSettingChange.
 */
public class TimeSettingFragment extends Fragment implements View.OnClickListener, BaseFragment {
    /**
     * Offered by the date-format picker; the chosen pattern becomes dateOnlyformat and the first
     * half of timeFormat.
     */
    private static final List<String> DATE_FORMATS = Arrays.asList("yyyy-MM-dd", "yyyy/MM/dd", "yyyy.MM.dd", "yyyy年MM月dd日", "MM-dd", "MM月dd日");
    /**
     * Offered by the time-format picker; the chosen pattern becomes timeOnlyformat and the part of
     * timeFormat after the space.
     */
    private static final List<String> TIME_FORMATS = Arrays.asList("HH:mm:ss", "HH:mm", "HH时mm分");

    private TimeParamSetting timeParamSetting;
    private PaintTemplateActivity.TemplateSettingChange templateSettingChange;
    private View root;
    private TextView positionX, positionY, fontSize, degree, font, method, dateFormat, timeFormat;
    /** Font display name to font file path; "默认" maps to "", the bundled font. */
    private HashMap<String, String> fontNamePath = new HashMap<>();
    /** Label shown for each timeMethod value. */
    private final LinkedHashMap<String, String> methodLabels = new LinkedHashMap<>();
    /** Raised while fields are filled in code, so the watcher ignores those writes. */
    private boolean isSetting;

    /**
     * The setting and the callback go into the fragment's arguments, but onCreateView reads only
     * the callback back; the fields are filled later by setParamSetting.
     */
    public static TimeSettingFragment newInstance(BaseParaSetting baseParaSetting, PaintTemplateActivity.TemplateSettingChange templateSettingChange) {
        return SettingPanels.withArguments(new TimeSettingFragment(), baseParaSetting, templateSettingChange);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_template_paint_time_setting, container, false);
        // The labels are put in this order, and the method picker lists them in this order because
        // values() of a LinkedHashMap follows insertion order. On a recreated view the same three
        // keys are replaced, not added again.
        methodLabels.put(TimeControl.METHOD_DATE_TIME, "日期时间");
        methodLabels.put(TimeControl.METHOD_DATE, "日期");
        methodLabels.put(TimeControl.METHOD_TIME, "时间");
        // Replaces the empty map made at construction; applyFields ignores any font name that is
        // not a key here.
        fontNamePath = SettingPanels.localFontNamePath();
        positionX = root.findViewById(R.id.position_size_edittext_left);
        positionY = root.findViewById(R.id.position_size_edittext_right);
        fontSize = root.findViewById(R.id.text_size_edittext_left);
        degree = root.findViewById(R.id.degree_editText);
        font = root.findViewById(R.id.font_editText);
        method = root.findViewById(R.id.time_method_editText);
        dateFormat = root.findViewById(R.id.date_format_editText);
        timeFormat = root.findViewById(R.id.time_format_editText);
        // Only the change callback is read back here; timeParamSetting stays null until
        // setParamSetting runs.
        templateSettingChange = SettingPanels.readArguments(this);
        // All eight fields are registered with the same pass, so a change to any one of them
        // reruns the whole of applyFields.
        SettingPanels.watchFields(this::applyFields, positionX, positionY, fontSize, degree, font, method, dateFormat, timeFormat);
        // The six stepper ids are left to SettingPanels.handleClick in onClick, and the five field
        // ids open pickers there.
        SettingPanels.listenClicks(root, this, R.id.position_add_button_left, R.id.position_redule_button_left,
                R.id.position_add_button_right, R.id.position_redule_button_rigth,
                R.id.text_size_add_button_left, R.id.text_size_redule_button_left,
                R.id.degree_editText, R.id.font_editText, R.id.time_method_editText,
                R.id.date_format_editText, R.id.time_format_editText);
        return root;
    }

    /**
     * The watcher's pass over the fields.
     */
    private void applyFields() {
        // Without this check, the writes made by setParamSetting would be read back as user edits
        // and reported as changes.
        if (isSetting) return;
        boolean changed = false;
        String fontName = font.getText().toString();
        // Only a name present in fontNamePath is accepted, and only a path different from the
        // current one counts as a change. Typing an unknown name leaves fontPath as it is.
        if (fontNamePath.containsKey(fontName) && !fontNamePath.get(fontName).equals(timeParamSetting.fontPath)) {
            timeParamSetting.fontPath = fontNamePath.get(fontName);
            changed = true;
        }
        // Reverse lookup from the shown label to its timeMethod key. If the text matches no label,
        // the current method is kept, so an empty field, for example, changes nothing here.
        String methodKey = timeParamSetting.timeMethod;
        for (Map.Entry<String, String> entry : methodLabels.entrySet()) {
            if (entry.getValue().equals(method.getText().toString())) {
                methodKey = entry.getKey();
            }
        }
        String datePattern = dateFormat.getText().toString();
        String timePattern = timeFormat.getText().toString();
        // If any one of the three differs, all three are rewritten and timeFormat is rebuilt. For
        // example, date "yyyy/MM/dd" with time "HH:mm" gives "yyyy/MM/dd HH:mm".
        if (!methodKey.equals(timeParamSetting.timeMethod) || !datePattern.equals(timeParamSetting.dateOnlyformat)
                || !timePattern.equals(timeParamSetting.timeOnlyformat)) {
            timeParamSetting.timeMethod = methodKey;
            timeParamSetting.dateOnlyformat = datePattern;
            timeParamSetting.timeOnlyformat = timePattern;
            timeParamSetting.timeFormat = datePattern + " " + timePattern;
            changed = true;
        }
        // Reported before the numbers are parsed, so a font or format change still reaches the
        // editor when a number field does not parse.
        if (changed) {
            templateSettingChange.settingChange(timeParamSetting);
        }
        // A blank or non-numeric number field ends the pass until it parses again.
        float size = Float.parseFloat(fontSize.getText().toString());
        float x = Float.parseFloat(positionX.getText().toString());
        float y = Float.parseFloat(positionY.getText().toString());
        // The degree must be a whole number, so text such as "12.5" throws here. setParamSetting
        // writes the degree with String.valueOf(int), which parses back.
        int degreeValue = Integer.parseInt(degree.getText().toString());
        // Floats are compared exactly. A change here sends a second settingChange with the same
        // object, so one pass can notify twice.
        if (size != timeParamSetting.fontSize || x != timeParamSetting.positionX || y != timeParamSetting.positontY
                || degreeValue != timeParamSetting.degree) {
            timeParamSetting.fontSize = size;
            timeParamSetting.positionX = x;
            timeParamSetting.positontY = y;
            timeParamSetting.degree = degreeValue;
            templateSettingChange.settingChange(timeParamSetting);
        }
    }

    @Override
    public void setParamSetting(BaseParaSetting baseParaSetting) {
        // The catch below does not rethrow, so isSetting is lowered again even when the try fails
        // with an exception.
        isSetting = true;
        try {
            // Later edits change this same object in place.
            timeParamSetting = (TimeParamSetting) baseParaSetting;
            // String.valueOf gives text such as "12.0" for a float, which Float.parseFloat in
            // applyFields reads back as the same value.
            positionX.setText(String.valueOf(timeParamSetting.positionX));
            positionY.setText(String.valueOf(timeParamSetting.positontY));
            fontSize.setText(String.valueOf(timeParamSetting.fontSize));
            degree.setText(String.valueOf(timeParamSetting.degree));
            font.setText(SettingPanels.fontNameOf(fontNamePath, timeParamSetting.fontPath));
            String label = methodLabels.get(timeParamSetting.timeMethod);
            // An unknown or null timeMethod shows the date-and-time label without changing the
            // setting. The next applyFields pass maps that label to METHOD_DATE_TIME and, because
            // it differs, writes it into the setting.
            method.setText(label == null ? methodLabels.get(TimeControl.METHOD_DATE_TIME) : label);
            dateFormat.setText(timeParamSetting.dateOnlyformat);
            timeFormat.setText(timeParamSetting.timeOnlyformat);
            // Turns the layer-order buttons on or off from the setting's four level flags.
            SettingPanels.setLevelEnabled(root, baseParaSetting);
        } catch (Exception e) {
            e.printStackTrace();
        }
        isSetting = false;
    }

    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            // Ids that handleClick deals with return true and end here; only the four picker
            // fields are handled below.
            if (SettingPanels.handleClick(this, templateSettingChange, root, id)) {
                return;
            }
            if (id == R.id.font_editText) {
                // Font names come from a HashMap key set, so their order in the picker is not
                // fixed.
                SettingPanels.showPicker(this, font, new ArrayList<>(fontNamePath.keySet()));
            } else if (id == R.id.time_method_editText) {
                // The labels appear in the order they were put in onCreateView.
                SettingPanels.showPicker(this, method, new ArrayList<>(methodLabels.values()));
            } else if (id == R.id.date_format_editText) {
                SettingPanels.showPicker(this, dateFormat, DATE_FORMATS);
            } else if (id == R.id.time_format_editText) {
                SettingPanels.showPicker(this, timeFormat, TIME_FORMATS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
