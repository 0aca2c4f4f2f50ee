/*
 * Property panel for a QR code element that edits the QRCodeParamSetting it is handed in place.
 * onCreateView inflates the binding, fills the fields through readArguments, attaches one watcher
 * and wires the clicks. The watcher runs applyFields, which sends each changed value through
 * templateSettingChange. Level buttons, steppers and the degree field go to
 * SettingPanels.handleClick, and the content icon starts a scan. PaintTemplateActivity returns the
 * scan result through setTextContentByScanResult.
 */
package com.dalbetix.jiayinprint.fragment;

import android.os.Bundle;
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
    /**
     * This is the object from the last setParamSetting; applyFields writes into it directly, so
     * the editor sees the changes on this same instance.
     */
    private QRCodeParamSetting qrCodeParamSetting;
    /**
     * It is read from the arguments and receives every accepted edit and every level click.
     */
    private PaintTemplateActivity.TemplateSettingChange templateSettingChange;
    /** Raised while fields are filled in code, so the watcher ignores those writes. */
    private boolean isSetting;

    public static QRcodeSettingFragment newInstance(BaseParaSetting baseParaSetting, PaintTemplateActivity.TemplateSettingChange templateSettingChange) {
        // readArguments in onCreateView needs these arguments to fill the fields.
        return SettingPanels.withArguments(new QRcodeSettingFragment(), baseParaSetting, templateSettingChange);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTemplatePaintQrcodeSetttingBinding.inflate(inflater, container, false);
        LinearLayout root = binding.getRoot();
        // This must come after the binding is inflated, because setParamSetting writes into its
        // fields. It must also come before watchFields, so the first fill never reaches the
        // watcher.
        templateSettingChange = SettingPanels.readArguments(this);
        // An edit to any one of these five fields runs applyFields over all of them.
        SettingPanels.watchFields(this::applyFields, binding.textContentEditText, binding.textSizeEdittextLeft,
                binding.positionSizeEdittextLeft, binding.positionSizeEdittextRight, binding.degreeEditText);
        // Both the degree field and its icon open the degree sheet, and text_context_imageview
        // starts the scan.
        SettingPanels.listenClicks(root, this, R.id.text_size_add_button_left, R.id.text_size_redule_button_left,
                R.id.position_add_button_left, R.id.position_redule_button_left,
                R.id.position_add_button_right, R.id.position_redule_button_rigth,
                R.id.text_context_imageview, R.id.degree_editText, R.id.degree_imageview);
        return root;
    }

    /**
     * The watcher's pass over the fields. Empty content is never applied. A blank or non-numeric
     * number field ends the pass.
     */
    private void applyFields() {
        // Writes made by setParamSetting are ignored here, so they are not echoed back as user
        // edits.
        if (isSetting) return;
        String textContent = binding.textContentEditText.getText().toString();
        // Clearing the field keeps the old content in the setting, and unchanged text sends
        // nothing.
        if (textContent.length() != 0 && !textContent.equals(qrCodeParamSetting.textContent)) {
            qrCodeParamSetting.textContent = textContent;
            templateSettingChange.settingChange(qrCodeParamSetting);
        }
        // Content is checked first, so a content edit is still sent when a later number is blank.
        // If this size field is "", for example, both positions and the degree are skipped in this
        // pass.
        float size = Float.parseFloat(binding.textSizeEdittextLeft.getText().toString());
        // Each changed value sends its own settingChange, so one pass can fire up to five calls.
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
        // The field is filled by String.valueOf(int), so it holds a plain integer such as "90";
        // text such as "90.5" fails to parse here.
        int degree = Integer.parseInt(binding.degreeEditText.getText().toString());
        if (qrCodeParamSetting.degree != degree) {
            qrCodeParamSetting.degree = degree;
            templateSettingChange.settingChange(qrCodeParamSetting);
        }
    }

    @Override
    public void setParamSetting(BaseParaSetting baseParaSetting) {
        isSetting = true;
        try {
            // If the setting is not a QRCodeParamSetting, the cast throws, the exception is caught
            // below, and the fields keep their old values.
            qrCodeParamSetting = (QRCodeParamSetting) baseParaSetting;
            binding.textContentEditText.setText(qrCodeParamSetting.textContent);
            binding.textSizeEdittextLeft.setText(String.valueOf(qrCodeParamSetting.size));
            binding.positionSizeEdittextLeft.setText(String.valueOf(qrCodeParamSetting.positionX));
            binding.positionSizeEdittextRight.setText(String.valueOf(qrCodeParamSetting.positontY));
            binding.degreeEditText.setText(String.valueOf(qrCodeParamSetting.degree));
            SettingPanels.setLevelEnabled(binding.getRoot(), baseParaSetting);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This line is also reached after the catch, so a failed fill does not leave the watcher
        // muted.
        isSetting = false;
    }

    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            // handleClick covers the level buttons, the three steppers and the degree views; only
            // the content icon is left for this method.
            if (SettingPanels.handleClick(this, templateSettingChange, binding.getRoot(), id)) {
                return;
            }
            if (id == R.id.text_context_imageview) {
                // The result comes back through the activity under request code 4.
                SettingPanels.startScan(this, QRCODEREQUEST);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The watcher is attached, so the scanned text is sent through settingChange.
     */
    public void setTextContentByScanResult(String textContent) {
        // setText fires the watcher, so the result goes through applyFields; an empty scan result
        // changes nothing.
        binding.textContentEditText.setText(textContent);
    }
}
