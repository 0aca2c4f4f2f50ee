/*
 * Edits a barcode element inside PaintTemplateActivity. setParamSetting fills the fields from a
 * BarCodeParamSetting, and one watcher over nine fields runs applyFields, which writes each
 * changed value back into that same object and calls settingChange after each change. isSetting
 * mutes the watcher while setParamSetting fills the fields, so loading a setting never echoes
 * values back. Each click is offered to SettingPanels.handleClick first; the clicks it does not
 * take (the text-increase stepper, the font picker and the content scan) are handled here, and a
 * scan result comes back through setTextContentByScanResult.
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
import com.dalbetix.jiayinprint.databinding.FragmentTemplatePaintBarcodeSetttingBinding;
import com.dalbetix.jiayinprint.paremsetting.BarCodeParamSetting;
import com.dalbetix.jiayinprint.paremsetting.BaseParaSetting;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Edits a barcode element's settings, as TextSettingFragment does for text: one watcher over the
 * fields pushes every accepted change through templateSettingChange at once.
 */
public class BarCodeSettingFragment extends Fragment implements View.OnClickListener, BaseFragment {
    /** Request code of the content scan; PaintTemplateActivity routes its result back here. */
    private static final int BARCODEREQUEST = 3;

    private FragmentTemplatePaintBarcodeSetttingBinding binding;
    /**
     * Set only by setParamSetting, and applyFields reads it without a null check, so a setting
     * must be given before the watcher runs.
     */
    private BarCodeParamSetting barCodeParamSetting;
    /**
     * Read back from the arguments in onCreateView; each accepted change is sent through it.
     */
    private PaintTemplateActivity.TemplateSettingChange templateSettingChange;
    /** Font display name to font file path; "默认" maps to "", the bundled font. */
    private HashMap<String, String> fontNamePath = new HashMap<>();
    /** Raised while fields are filled in code, so the watcher ignores those writes. */
    private boolean isSetting;

    /**
     * withArguments stores the setting and the callback on the fragment, and onCreateView reads
     * the callback back with readArguments.
     */
    public static BarCodeSettingFragment newInstance(BaseParaSetting baseParaSetting, PaintTemplateActivity.TemplateSettingChange templateSettingChange) {
        return SettingPanels.withArguments(new BarCodeSettingFragment(), baseParaSetting, templateSettingChange);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToParent false, the container only supplies layout parameters; the fragment
        // manager adds the view itself.
        binding = FragmentTemplatePaintBarcodeSetttingBinding.inflate(inflater, container, false);
        LinearLayout root = binding.getRoot();
        // The map is filled before any setting is loaded, so fontNameOf in setParamSetting can
        // turn a path into a name.
        fontNamePath = SettingPanels.localFontNamePath();
        templateSettingChange = SettingPanels.readArguments(this);
        // A change in any of the nine fields runs the whole applyFields pass.
        SettingPanels.watchFields(this::applyFields, binding.textContentEditText, binding.fontEditText,
                binding.textSizeEdittextLeft, binding.textIncreaseEdittextLeft,
                binding.positionSizeEdittextLeft, binding.positionSizeEdittextRight,
                binding.sizeEdittextLeft, binding.sizeEdittextRight, binding.degreeEditText);
        SettingPanels.listenClicks(root, this, R.id.text_size_add_button_left, R.id.text_size_redule_button_left,
                R.id.text_increase_add_button_left, R.id.text_increase_redule_button_left,
                R.id.position_add_button_left, R.id.position_redule_button_left,
                R.id.position_add_button_right, R.id.position_redule_button_rigth,
                R.id.size_add_button_left, R.id.size_redule_button_left,
                R.id.size_add_button_right, R.id.size_redule_button_rigth,
                R.id.text_context_imageview, R.id.degree_editText, R.id.degree_imageview,
                R.id.font_editText, R.id.font_imageview);
        return root;
    }

    /**
     * The watcher's pass over the fields. Empty content is never applied. A blank or non-numeric
     * number field ends the pass, as in TextSettingFragment.
     */
    private void applyFields() {
        // Writes made by setParamSetting arrive here while isSetting is true and are ignored.
        if (isSetting) return;
        String textContent = binding.textContentEditText.getText().toString();
        // Empty content is skipped, and unchanged content is not sent again.
        if (textContent.length() != 0 && !textContent.equals(barCodeParamSetting.textContent)) {
            barCodeParamSetting.textContent = textContent;
            templateSettingChange.settingChange(barCodeParamSetting);
        }
        String fontName = binding.fontEditText.getText().toString();
        // Only names in the map are applied, so a name typed by hand that is not in the map
        // changes nothing. Example: "默认" maps to "" and sets the bundled font.
        if (fontNamePath.containsKey(fontName) && !fontNamePath.get(fontName).equals(barCodeParamSetting.fontPath)) {
            barCodeParamSetting.fontPath = fontNamePath.get(fontName);
            templateSettingChange.settingChange(barCodeParamSetting);
        }
        // parseFloat throws on "" or "abc". Fields earlier in this order have then already been
        // sent, and the later ones are not read.
        float fontSize = Float.parseFloat(binding.textSizeEdittextLeft.getText().toString());
        // The comparison is exact on the parsed float: "12" and "12.0" both give 12.0 and count as
        // unchanged.
        if (barCodeParamSetting.fonSize != fontSize) {
            barCodeParamSetting.fonSize = fontSize;
            templateSettingChange.settingChange(barCodeParamSetting);
        }
        // An integer field with a value like "1.5" throws here and ends the pass.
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
        // Degree is parsed as an integer, so "90" is accepted but "90.0" throws.
        int degree = Integer.parseInt(binding.degreeEditText.getText().toString());
        if (barCodeParamSetting.degree != degree) {
            barCodeParamSetting.degree = degree;
            templateSettingChange.settingChange(barCodeParamSetting);
        }
    }

    @Override
    public void setParamSetting(BaseParaSetting baseParaSetting) {
        // Raised for every write below, including those made before an exception.
        isSetting = true;
        try {
            // Later edits change this same object in place.
            barCodeParamSetting = (BarCodeParamSetting) baseParaSetting;
            binding.textContentEditText.setText(barCodeParamSetting.textContent);
            // The stored font path is shown as its display name from fontNamePath.
            binding.fontEditText.setText(SettingPanels.fontNameOf(fontNamePath, barCodeParamSetting.fontPath));
            binding.textSizeEdittextLeft.setText(String.valueOf(barCodeParamSetting.fonSize));
            binding.textIncreaseEdittextLeft.setText(String.valueOf(barCodeParamSetting.textIncrease));
            binding.positionSizeEdittextLeft.setText(String.valueOf(barCodeParamSetting.positionX));
            binding.positionSizeEdittextRight.setText(String.valueOf(barCodeParamSetting.positontY));
            binding.sizeEdittextLeft.setText(String.valueOf(barCodeParamSetting.width));
            binding.sizeEdittextRight.setText(String.valueOf(barCodeParamSetting.height));
            binding.degreeEditText.setText(String.valueOf(barCodeParamSetting.degree));
            SettingPanels.setLevelEnabled(binding.getRoot(), baseParaSetting);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Lowered after the catch, so the watcher works again even when filling failed.
        isSetting = false;
    }

    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            // A true result means the shared handler took the click and nothing below runs.
            if (SettingPanels.handleClick(this, templateSettingChange, binding.getRoot(), id)) {
                return;
            }
            if (id == R.id.text_increase_add_button_left) {
                // The stepper only rewrites the field, for example "2" to "3", and the watcher
                // then applies it. A non-numeric field throws and is caught below.
                binding.textIncreaseEdittextLeft.setText(String.valueOf(Integer.parseInt(binding.textIncreaseEdittextLeft.getText().toString()) + 1));
            } else if (id == R.id.text_increase_redule_button_left) {
                binding.textIncreaseEdittextLeft.setText(String.valueOf(Integer.parseInt(binding.textIncreaseEdittextLeft.getText().toString()) - 1));
            } else if (id == R.id.font_editText || id == R.id.font_imageview) {
                // Writing the picked name fires the watcher, which maps it to a path and sends it.
                SettingPanels.showPicker(this, binding.fontEditText, new ArrayList<>(fontNamePath.keySet()));
            } else if (id == R.id.text_context_imageview) {
                // The scan is started with BARCODEREQUEST, so PaintTemplateActivity can route its
                // result back to this fragment.
                SettingPanels.startScan(this, BARCODEREQUEST);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The watcher is attached, so the scanned text is sent through settingChange.
     */
    public void setTextContentByScanResult(String textContent) {
        // isSetting is false here, so the write runs applyFields; an empty scan result is not
        // applied.
        binding.textContentEditText.setText(textContent);
    }
}
