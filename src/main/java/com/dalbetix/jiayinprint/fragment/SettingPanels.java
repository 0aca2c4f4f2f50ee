package com.dalbetix.jiayinprint.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.cncom.app.okpermission.PermissionLauncher;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.FloatCalculateUnit;
import com.dalbetix.jiayinprint.activity.PaintTemplateActivity;
import com.dalbetix.jiayinprint.paremsetting.BaseParaSetting;
import com.dalbetix.jiayinprint.view.PickerView;

import java.io.File;
import java.io.FileFilter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * What the editor's property panels (barcode, QR code, shape, time) share: their arguments, the
 * field watcher, the four level buttons, the 0.1 steppers, the degree and picker sheets, the scan
 * and the font list. The layouts use the same ids for these parts.
 */
final class SettingPanels {
    /** Each stepper: add button, reduce button and the field they step by 0.1. */
    private static final int[][] STEPPERS = {
            {R.id.text_size_add_button_left, R.id.text_size_redule_button_left, R.id.text_size_edittext_left},
            {R.id.position_add_button_left, R.id.position_redule_button_left, R.id.position_size_edittext_left},
            {R.id.position_add_button_right, R.id.position_redule_button_rigth, R.id.position_size_edittext_right},
            {R.id.size_add_button_left, R.id.size_redule_button_left, R.id.size_edittext_left},
            {R.id.size_add_button_right, R.id.size_redule_button_rigth, R.id.size_edittext_right}};

    private SettingPanels() {
    }

    static <T extends Fragment> T withArguments(T fragment, BaseParaSetting baseParaSetting, PaintTemplateActivity.TemplateSettingChange templateSettingChange) {
        Bundle args = new Bundle();
        args.putSerializable("baseParaSetting", baseParaSetting);
        args.putSerializable("templateSettingChange", templateSettingChange);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fills fragment from the setting withArguments stored and returns the stored TemplateSettingChange.
     */
    static <T extends Fragment & BaseFragment> PaintTemplateActivity.TemplateSettingChange readArguments(T fragment) {
        Bundle bundle = fragment.getArguments();
        fragment.setParamSetting((BaseParaSetting) bundle.getSerializable("baseParaSetting"));
        return (PaintTemplateActivity.TemplateSettingChange) bundle.getSerializable("templateSettingChange");
    }

    /**
     * One watcher over fields: every edit of any of them runs onChange; an exception (a blank or
     * non-numeric number field) ends that pass.
     */
    static void watchFields(final Runnable onChange, TextView... fields) {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    onChange.run();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        for (TextView field : fields) {
            field.addTextChangedListener(textWatcher);
        }
    }

    /**
     * Sends clicks of the four level buttons and of the views ids in panel to listener.
     */
    static void listenClicks(View panel, View.OnClickListener listener, int... ids) {
        for (int id : new int[]{R.id.text_top_level, R.id.text_bottom_level, R.id.text_pre_level, R.id.text_next_level}) {
            panel.findViewById(id).setOnClickListener(listener);
        }
        for (int id : ids) {
            panel.findViewById(id).setOnClickListener(listener);
        }
    }

    /**
     * Enables the four level buttons in panel as baseParaSetting says.
     */
    static void setLevelEnabled(View panel, BaseParaSetting baseParaSetting) {
        panel.findViewById(R.id.text_bottom_level).setEnabled(baseParaSetting.bottomLevelIsEnable);
        panel.findViewById(R.id.text_next_level).setEnabled(baseParaSetting.nextLevelIsEnable);
        panel.findViewById(R.id.text_pre_level).setEnabled(baseParaSetting.preLevelIsEnable);
        panel.findViewById(R.id.text_top_level).setEnabled(baseParaSetting.topLevelIsEnable);
    }

    /**
     * Handles a click every panel has: a level button (through templateSettingChange), a stepper or
     * the degree field. Returns false for any other id.
     */
    static <T extends Fragment & BaseFragment> boolean handleClick(T fragment, PaintTemplateActivity.TemplateSettingChange templateSettingChange, View panel, int id) {
        if (id == R.id.text_pre_level) {
            templateSettingChange.preLevelClick(fragment);
        } else if (id == R.id.text_next_level) {
            templateSettingChange.nextLevelClick(fragment);
        } else if (id == R.id.text_top_level) {
            templateSettingChange.topLevelClick(fragment);
        } else if (id == R.id.text_bottom_level) {
            templateSettingChange.buttomLevelClick(fragment);
        } else if (id == R.id.degree_editText || id == R.id.degree_imageview) {
            showDegreeSheet(fragment, panel.findViewById(R.id.degree_editText));
        } else {
            for (int[] stepper : STEPPERS) {
                if (id == stepper[0] || id == stepper[1]) {
                    stepField(panel.findViewById(stepper[2]), id == stepper[0] ? 0.1f : -0.1f);
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Steps the number in a field by step through FloatCalculateUnit; the watcher sends it.
     */
    static void stepField(TextView field, float step) {
        field.setText(String.valueOf(FloatCalculateUnit.floatAdd(Float.parseFloat(field.getText().toString()), step)));
    }

    /**
     * Opens the 0/90/180/270 sheet; a pick is written into degreeField (whose watcher sends it)
     * and closes the sheet.
     */
    static BottomSheetDialog showDegreeSheet(Fragment fragment, final TextView degreeField) {
        View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.bottom_degree_sheet_dialog, null, false);
        final BottomSheetDialog dialog = new BottomSheetDialog(fragment.getActivity(), R.style.BottomSheetDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        int[] ids = {R.id.button_0_degree, R.id.button_90_degree, R.id.button_180_degree, R.id.button_270_degree};
        final int[] degrees = {0, 90, 180, 270};
        for (int i = 0; i < ids.length; i++) {
            final int degree = degrees[i];
            view.findViewById(ids[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    degreeField.setText(String.valueOf(degree));
                    dialog.dismiss();
                }
            });
        }
        view.findViewById(R.id.cancle_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Opens bottom_font_dialog with items; save writes the pick into field, whose watcher sends it.
     */
    static BottomSheetDialog showPicker(Fragment fragment, final TextView field, List<String> items) {
        View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.bottom_font_dialog, null, false);
        final BottomSheetDialog dialog = new BottomSheetDialog(fragment.getActivity(), R.style.BottomSheetDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        final PickerView picker = view.findViewById(R.id.font_pickerview);
        picker.setData(items);
        picker.setOnSelectListener(null);
        view.findViewById(R.id.btFontCancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btFontSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                field.setText(picker.getSelectString());
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Starts the HMS scan on the activity with requestCode, asking for the camera first when it is
     * not yet held; the activity hands the result back through setTextContentByScanResult.
     */
    static void startScan(final Fragment fragment, final int requestCode) {
        if (ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            new PermissionLauncher().with(fragment).granted(() -> {
                ScanUtil.startScan(fragment.getActivity(), requestCode, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(8191).setErrorCheck(true).create());
            }).denied(lists -> {
                Toast.makeText(fragment.getActivity(), "获取相机权限失败，请打开权限!", Toast.LENGTH_LONG).show();
            }).request(new String[]{Manifest.permission.CAMERA}, new String[]{"相机权限说明"}, new String[]{"用于扫商品条码、标签二维码等场景"});
        } else {
            ScanUtil.startScan(fragment.getActivity(), requestCode, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(8191).setErrorCheck(true).create());
        }
    }

    /**
     * The fonts in ROOT_PATH/fonts (.ttf, .otf) by file name, plus "默认" for the bundled font.
     */
    static HashMap<String, String> localFontNamePath() {
        HashMap<String, String> namePath = new HashMap<>();
        namePath.put("默认", "");
        File[] files = new File(ConstantClass.ROOT_PATH + "/fonts").listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                String name = pathname.getName().toLowerCase(Locale.CHINA);
                return name.endsWith(".ttf") || name.endsWith(".otf");
            }
        });
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                namePath.put(name.substring(0, name.lastIndexOf('.')), file.getAbsolutePath());
            }
        }
        return namePath;
    }

    /**
     * The display name of a font path; "默认" when no known font has it.
     */
    static String fontNameOf(HashMap<String, String> namePath, String fontPath) {
        for (Map.Entry<String, String> entry : namePath.entrySet()) {
            if (entry.getValue().equals(fontPath)) {
                return entry.getKey();
            }
        }
        return "默认";
    }
}
