package com.dalbetix.jiayinprint.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.activity.PaintTemplateActivity;
import com.dalbetix.jiayinprint.databinding.FragmentTemplatePaintQrcodeSetttingBinding;
import com.dalbetix.jiayinprint.paremsetting.BaseParaSetting;
import com.dalbetix.jiayinprint.paremsetting.QRCodeParamSetting;

/**
 * Edits a QR code element's settings (content, position, size, degree, layer order), as
 * TextSettingFragment does for text.
 */
public class QRcodeSettingFragment extends Fragment implements View.OnClickListener, BaseFragment {
    /** Request code of the content scan; PaintTemplateActivity routes its result back here. */
    private static final int QRCODEREQUEST = 4;

    private FragmentTemplatePaintQrcodeSetttingBinding binding;
    private QRCodeParamSetting qrCodeParamSetting;
    private PaintTemplateActivity.TemplateSettingChange templateSettingChange;
    /** Raised while fields are filled in code, so the watcher ignores those writes. */
    private boolean isSetting;

    public static QRcodeSettingFragment newInstance(BaseParaSetting baseParaSetting, PaintTemplateActivity.TemplateSettingChange templateSettingChange) {
        QRcodeSettingFragment fragment = new QRcodeSettingFragment();
        Bundle args = new Bundle();
        args.putSerializable("baseParaSetting", baseParaSetting);
        args.putSerializable("templateSettingChange", templateSettingChange);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTemplatePaintQrcodeSetttingBinding.inflate(inflater, container, false);
        LinearLayout root = binding.getRoot();
        Bundle bundle = getArguments();
        templateSettingChange = (PaintTemplateActivity.TemplateSettingChange) bundle.getSerializable("templateSettingChange");
        setParamSetting((QRCodeParamSetting) bundle.getSerializable("baseParaSetting"));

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
                    // the pass.
                    String textContent = binding.textContentEditText.getText().toString();
                    if (textContent.length() != 0 && !textContent.equals(qrCodeParamSetting.textContent)) {
                        qrCodeParamSetting.textContent = textContent;
                        templateSettingChange.settingChange(qrCodeParamSetting);
                    }
                    float size = Float.parseFloat(binding.textSizeEdittextLeft.getText().toString());
                    if (qrCodeParamSetting.size != size) {
                        qrCodeParamSetting.size = size;
                        templateSettingChange.settingChange(qrCodeParamSetting);
                    }
                    float positionX = Float.parseFloat(binding.positionSizeEdittextLeft.getText().toString());
                    if (qrCodeParamSetting.positionX != positionX) {
                        qrCodeParamSetting.positionX = positionX;
                        templateSettingChange.settingChange(qrCodeParamSetting);
                    }
                    float positionY = Float.parseFloat(binding.positionSizeEdittextRight.getText().toString());
                    if (qrCodeParamSetting.positontY != positionY) {
                        qrCodeParamSetting.positontY = positionY;
                        templateSettingChange.settingChange(qrCodeParamSetting);
                    }
                    int degree = Integer.parseInt(binding.degreeEditText.getText().toString());
                    if (qrCodeParamSetting.degree != degree) {
                        qrCodeParamSetting.degree = degree;
                        templateSettingChange.settingChange(qrCodeParamSetting);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        binding.textContentEditText.addTextChangedListener(textWatcher);
        binding.textSizeEdittextLeft.addTextChangedListener(textWatcher);
        binding.positionSizeEdittextLeft.addTextChangedListener(textWatcher);
        binding.positionSizeEdittextRight.addTextChangedListener(textWatcher);
        binding.degreeEditText.addTextChangedListener(textWatcher);
        View[] clickViews = {binding.textSizeAddButtonLeft, binding.textSizeReduleButtonLeft,
                binding.positionAddButtonLeft, binding.positionReduleButtonLeft,
                binding.positionAddButtonRight, binding.positionReduleButtonRigth,
                binding.textTopLevel, binding.textBottomLevel, binding.textNextLevel, binding.textPreLevel,
                binding.textContextImageview, binding.degreeEditText, binding.degreeImageview};
        for (View view : clickViews) {
            view.setOnClickListener(this);
        }
        return root;
    }

    @Override
    public void setParamSetting(BaseParaSetting baseParaSetting) {
        isSetting = true;
        try {
            qrCodeParamSetting = (QRCodeParamSetting) baseParaSetting;
            binding.textContentEditText.setText(qrCodeParamSetting.textContent);
            binding.textSizeEdittextLeft.setText(String.valueOf(qrCodeParamSetting.size));
            binding.positionSizeEdittextLeft.setText(String.valueOf(qrCodeParamSetting.positionX));
            binding.positionSizeEdittextRight.setText(String.valueOf(qrCodeParamSetting.positontY));
            binding.degreeEditText.setText(String.valueOf(qrCodeParamSetting.degree));
            binding.textBottomLevel.setEnabled(baseParaSetting.bottomLevelIsEnable);
            binding.textNextLevel.setEnabled(baseParaSetting.nextLevelIsEnable);
            binding.textPreLevel.setEnabled(baseParaSetting.preLevelIsEnable);
            binding.textTopLevel.setEnabled(baseParaSetting.topLevelIsEnable);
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
            } else if (id == R.id.text_size_add_button_left) {
                BarCodeSettingFragment.stepField(binding.textSizeEdittextLeft, 0.1f);
            } else if (id == R.id.text_size_redule_button_left) {
                BarCodeSettingFragment.stepField(binding.textSizeEdittextLeft, -0.1f);
            } else if (id == R.id.position_add_button_left) {
                BarCodeSettingFragment.stepField(binding.positionSizeEdittextLeft, 0.1f);
            } else if (id == R.id.position_redule_button_left) {
                BarCodeSettingFragment.stepField(binding.positionSizeEdittextLeft, -0.1f);
            } else if (id == R.id.position_add_button_right) {
                BarCodeSettingFragment.stepField(binding.positionSizeEdittextRight, 0.1f);
            } else if (id == R.id.position_redule_button_rigth) {
                BarCodeSettingFragment.stepField(binding.positionSizeEdittextRight, -0.1f);
            } else if (id == R.id.degree_editText || id == R.id.degree_imageview) {
                BarCodeSettingFragment.showDegreeSheet(this, binding.degreeEditText);
            } else if (id == R.id.text_context_imageview) {
                BarCodeSettingFragment.startScan(this, QRCODEREQUEST);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The watcher is attached, so the scanned text is sent through settingChange.
     */
    public void setTextContentByScanResult(String textContent) {
        binding.textContentEditText.setText(textContent);
    }
}
