package com.dalbetix.jiayinprint.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.dalbetix.jiayinprint.databinding.FragmentTemplatePaintBarcodeSetttingBinding;
import com.dalbetix.jiayinprint.paremsetting.BarCodeParamSetting;
import com.dalbetix.jiayinprint.paremsetting.BaseParaSetting;
import com.dalbetix.jiayinprint.view.PickerView;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Edits a barcode element's settings, as TextSettingFragment does for text: one watcher over the
 * fields pushes every accepted change through templateSettingChange at once.
 */
public class BarCodeSettingFragment extends Fragment implements View.OnClickListener, BaseFragment {
    /** Request code of the content scan; PaintTemplateActivity routes its result back here. */
    private static final int BARCODEREQUEST = 3;

    private FragmentTemplatePaintBarcodeSetttingBinding binding;
    private BarCodeParamSetting barCodeParamSetting;
    private PaintTemplateActivity.TemplateSettingChange templateSettingChange;
    private BottomSheetDialog bottomSheetDialog;
    private PickerView fontPicker;
    /** Font display name to font file path; "默认" maps to "", the bundled font. */
    private HashMap<String, String> fontNamePath = new HashMap<>();
    /** Raised while fields are filled in code, so the watcher ignores those writes. */
    private boolean isSetting;

    public static BarCodeSettingFragment newInstance(BaseParaSetting baseParaSetting, PaintTemplateActivity.TemplateSettingChange templateSettingChange) {
        BarCodeSettingFragment fragment = new BarCodeSettingFragment();
        Bundle args = new Bundle();
        args.putSerializable("baseParaSetting", baseParaSetting);
        args.putSerializable("templateSettingChange", templateSettingChange);
        fragment.setArguments(args);
        return fragment;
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTemplatePaintBarcodeSetttingBinding.inflate(inflater, container, false);
        LinearLayout root = binding.getRoot();
        fontNamePath = localFontNamePath();
        Bundle bundle = getArguments();
        templateSettingChange = (PaintTemplateActivity.TemplateSettingChange) bundle.getSerializable("templateSettingChange");
        setParamSetting((BarCodeParamSetting) bundle.getSerializable("baseParaSetting"));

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
                    // Empty content is never applied. A blank or non-numeric number field ends
                    // the pass, as in TextSettingFragment.
                    String textContent = binding.textContentEditText.getText().toString();
                    if (textContent.length() != 0 && !textContent.equals(barCodeParamSetting.textContent)) {
                        barCodeParamSetting.textContent = textContent;
                        templateSettingChange.settingChange(barCodeParamSetting);
                    }
                    String fontName = binding.fontEditText.getText().toString();
                    if (fontNamePath.containsKey(fontName) && !fontNamePath.get(fontName).equals(barCodeParamSetting.fontPath)) {
                        barCodeParamSetting.fontPath = fontNamePath.get(fontName);
                        templateSettingChange.settingChange(barCodeParamSetting);
                    }
                    float fontSize = Float.parseFloat(binding.textSizeEdittextLeft.getText().toString());
                    if (barCodeParamSetting.fonSize != fontSize) {
                        barCodeParamSetting.fonSize = fontSize;
                        templateSettingChange.settingChange(barCodeParamSetting);
                    }
                    int textIncrease = Integer.parseInt(binding.textIncreaseEdittextLeft.getText().toString());
                    if (barCodeParamSetting.textIncrease != textIncrease) {
                        barCodeParamSetting.textIncrease = textIncrease;
                        templateSettingChange.settingChange(barCodeParamSetting);
                    }
                    float positionX = Float.parseFloat(binding.positionSizeEdittextLeft.getText().toString());
                    if (barCodeParamSetting.positionX != positionX) {
                        barCodeParamSetting.positionX = positionX;
                        templateSettingChange.settingChange(barCodeParamSetting);
                    }
                    float positionY = Float.parseFloat(binding.positionSizeEdittextRight.getText().toString());
                    if (barCodeParamSetting.positontY != positionY) {
                        barCodeParamSetting.positontY = positionY;
                        templateSettingChange.settingChange(barCodeParamSetting);
                    }
                    float width = Float.parseFloat(binding.sizeEdittextLeft.getText().toString());
                    if (barCodeParamSetting.width != width) {
                        barCodeParamSetting.width = width;
                        templateSettingChange.settingChange(barCodeParamSetting);
                    }
                    float height = Float.parseFloat(binding.sizeEdittextRight.getText().toString());
                    if (barCodeParamSetting.height != height) {
                        barCodeParamSetting.height = height;
                        templateSettingChange.settingChange(barCodeParamSetting);
                    }
                    int degree = Integer.parseInt(binding.degreeEditText.getText().toString());
                    if (barCodeParamSetting.degree != degree) {
                        barCodeParamSetting.degree = degree;
                        templateSettingChange.settingChange(barCodeParamSetting);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        binding.textContentEditText.addTextChangedListener(textWatcher);
        binding.fontEditText.addTextChangedListener(textWatcher);
        binding.textSizeEdittextLeft.addTextChangedListener(textWatcher);
        binding.textIncreaseEdittextLeft.addTextChangedListener(textWatcher);
        binding.positionSizeEdittextLeft.addTextChangedListener(textWatcher);
        binding.positionSizeEdittextRight.addTextChangedListener(textWatcher);
        binding.sizeEdittextLeft.addTextChangedListener(textWatcher);
        binding.sizeEdittextRight.addTextChangedListener(textWatcher);
        binding.degreeEditText.addTextChangedListener(textWatcher);
        View[] clickViews = {binding.textSizeAddButtonLeft, binding.textSizeReduleButtonLeft,
                binding.textIncreaseAddButtonLeft, binding.textIncreaseReduleButtonLeft,
                binding.positionAddButtonLeft, binding.positionReduleButtonLeft,
                binding.positionAddButtonRight, binding.positionReduleButtonRigth,
                binding.sizeAddButtonLeft, binding.sizeReduleButtonLeft,
                binding.sizeAddButtonRight, binding.sizeReduleButtonRigth,
                binding.textTopLevel, binding.textBottomLevel, binding.textNextLevel, binding.textPreLevel,
                binding.textContextImageview, binding.degreeEditText, binding.degreeImageview,
                binding.fontEditText, binding.fontImageview};
        for (View view : clickViews) {
            view.setOnClickListener(this);
        }
        return root;
    }

    @Override
    public void setParamSetting(BaseParaSetting baseParaSetting) {
        isSetting = true;
        try {
            // Later edits change this same object in place.
            barCodeParamSetting = (BarCodeParamSetting) baseParaSetting;
            binding.textContentEditText.setText(barCodeParamSetting.textContent);
            binding.fontEditText.setText(fontNameOf(fontNamePath, barCodeParamSetting.fontPath));
            binding.textSizeEdittextLeft.setText(String.valueOf(barCodeParamSetting.fonSize));
            binding.textIncreaseEdittextLeft.setText(String.valueOf(barCodeParamSetting.textIncrease));
            binding.positionSizeEdittextLeft.setText(String.valueOf(barCodeParamSetting.positionX));
            binding.positionSizeEdittextRight.setText(String.valueOf(barCodeParamSetting.positontY));
            binding.sizeEdittextLeft.setText(String.valueOf(barCodeParamSetting.width));
            binding.sizeEdittextRight.setText(String.valueOf(barCodeParamSetting.height));
            binding.degreeEditText.setText(String.valueOf(barCodeParamSetting.degree));
            binding.textBottomLevel.setEnabled(baseParaSetting.bottomLevelIsEnable);
            binding.textNextLevel.setEnabled(baseParaSetting.nextLevelIsEnable);
            binding.textPreLevel.setEnabled(baseParaSetting.preLevelIsEnable);
            binding.textTopLevel.setEnabled(baseParaSetting.topLevelIsEnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        isSetting = false;
    }

    /**
     * Steps the number in a field by step through FloatCalculateUnit; the watcher sends it.
     */
    static void stepField(TextView field, float step) {
        field.setText(String.valueOf(FloatCalculateUnit.floatAdd(Float.parseFloat(field.getText().toString()), step)));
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
            } else if (id == R.id.text_increase_add_button_left) {
                binding.textIncreaseEdittextLeft.setText(String.valueOf(Integer.parseInt(binding.textIncreaseEdittextLeft.getText().toString()) + 1));
            } else if (id == R.id.text_increase_redule_button_left) {
                binding.textIncreaseEdittextLeft.setText(String.valueOf(Integer.parseInt(binding.textIncreaseEdittextLeft.getText().toString()) - 1));
            } else if (id == R.id.text_size_add_button_left) {
                stepField(binding.textSizeEdittextLeft, 0.1f);
            } else if (id == R.id.text_size_redule_button_left) {
                stepField(binding.textSizeEdittextLeft, -0.1f);
            } else if (id == R.id.position_add_button_left) {
                stepField(binding.positionSizeEdittextLeft, 0.1f);
            } else if (id == R.id.position_redule_button_left) {
                stepField(binding.positionSizeEdittextLeft, -0.1f);
            } else if (id == R.id.position_add_button_right) {
                stepField(binding.positionSizeEdittextRight, 0.1f);
            } else if (id == R.id.position_redule_button_rigth) {
                stepField(binding.positionSizeEdittextRight, -0.1f);
            } else if (id == R.id.size_add_button_left) {
                stepField(binding.sizeEdittextLeft, 0.1f);
            } else if (id == R.id.size_redule_button_left) {
                stepField(binding.sizeEdittextLeft, -0.1f);
            } else if (id == R.id.size_add_button_right) {
                stepField(binding.sizeEdittextRight, 0.1f);
            } else if (id == R.id.size_redule_button_rigth) {
                stepField(binding.sizeEdittextRight, -0.1f);
            } else if (id == R.id.degree_editText || id == R.id.degree_imageview) {
                bottomSheetDialog = showDegreeSheet(this, binding.degreeEditText);
            } else if (id == R.id.font_editText || id == R.id.font_imageview) {
                onClickFont();
            } else if (id == R.id.text_context_imageview) {
                startScan(this, BARCODEREQUEST);
            } else if (id == R.id.btFontCancle) {
                bottomSheetDialog.dismiss();
            } else if (id == R.id.btFontSave) {
                // Writing the picked name fires the watcher, which maps it to a path and sends it.
                binding.fontEditText.setText(fontPicker.getSelectString());
                bottomSheetDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onClickFont() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.bottom_font_dialog, null, false);
        bottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.BottomSheetDialog);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.setContentView(view);
        fontPicker = (PickerView) view.findViewById(R.id.font_pickerview);
        fontPicker.setData(new ArrayList<>(fontNamePath.keySet()));
        fontPicker.setOnSelectListener(null);
        view.findViewById(R.id.btFontCancle).setOnClickListener(this);
        view.findViewById(R.id.btFontSave).setOnClickListener(this);
        bottomSheetDialog.show();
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
     * The watcher is attached, so the scanned text is sent through settingChange.
     */
    public void setTextContentByScanResult(String textContent) {
        binding.textContentEditText.setText(textContent);
    }
}
