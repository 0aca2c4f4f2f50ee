/*
 * Shows and edits the settings of one text element on a print template, keeping a TextParamSetting
 * and a set of edit fields in step in both directions. setParamSetting copies the setting object
 * into the fields with the isSetting flag raised. A single shared TextWatcher reads every field
 * back and reports each changed value through templateSettingChange.settingChange. Buttons,
 * bottom-sheet pickers and a barcode scan never touch the setting object directly; they write a
 * field and let the watcher push the change. Fonts come from a network list matched against font
 * files on disk, filled in asynchronously into fontNamePath after the view is built.
 */
package com.dalbetix.jiayinprint.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cncom.app.okpermission.PermissionLauncher;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.FloatCalculateUnit;
import com.dalbetix.jiayinprint.UtilTools.JsonHandle.JsonConvert;
import com.dalbetix.jiayinprint.UtilTools.OkHttp3Handle;
import com.dalbetix.jiayinprint.UtilTools.RPbFontListClass;
import com.dalbetix.jiayinprint.activity.PaintTemplateActivity;
import com.dalbetix.jiayinprint.databinding.FragmentTemplatePaintTextSetttingBinding;
import com.dalbetix.jiayinprint.paremsetting.BaseParaSetting;
import com.dalbetix.jiayinprint.paremsetting.TextParamSetting;
import com.dalbetix.jiayinprint.view.PickerView;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Besides the field editors, this class serves as the click listener for its own layout and for
 * the degree and font bottom sheets it inflates, so onClick dispatches on view ids from several
 * layouts.
 */
public class TextSettingFragment extends Fragment implements View.OnClickListener,BaseFragment
{
   /**
    * View binding for the fragment layout; it is created in onCreateView, and every method that
    * reads or writes a field assumes it is already set.
    */
   private FragmentTemplatePaintTextSetttingBinding fragmentTemplatePaintTextSetttingBinding;
   /**
    * The setting being edited; setParamSetting replaces it, and the watcher and click handlers
    * mutate this same instance before passing it to settingChange.
    */
   private TextParamSetting textParamSetting;
   /**
    * Holds only the most recently opened bottom sheet (font, degree, content type or split type);
    * each open overwrites it, so the cancel, save and degree handlers dismiss whichever sheet was
    * opened last.
    */
   private BottomSheetDialog bottomSheetDialog;
   /**
    * Picker inside the current bottom sheet, reassigned each time a picker sheet is built and read
    * by the save handlers to get the chosen entry.
    */
   private PickerView  fontPicker;
   /**
    * Maps a font's display name to the absolute path of its file; the entry "默认" maps to an empty
    * path. It starts empty and is filled only by the font-list callback, so lookups made earlier
    * fall back to "默认".
    */
   private HashMap<String,String> fontNamePath=new HashMap<>();
   /**
    * Receives every change and the four layer-order clicks; it comes from the fragment arguments,
    * so its type must be Serializable for putSerializable to compile.
    */
   private PaintTemplateActivity.TemplateSettingChange templateSettingChange;
   /**
    * Raised while code fills the fields, so the shared watcher returns at once and programmatic
    * setText calls are not reported back as user edits.
    */
   private boolean isSetting;
   /**
    * Maps each content-type key stored in fontContentType to the label shown in the field; keys
    * and labels are both distinct, so a lookup in either direction finds at most one entry.
    */
   private HashMap<String,String> contentTypeLabels=new HashMap<>();

    /**
     * Packs the setting and the change listener into the argument Bundle; onCreateView reads both
     * back under the same two keys, so the key strings must stay in sync.
     */
    public static TextSettingFragment newInstance(BaseParaSetting baseParaSetting,PaintTemplateActivity.TemplateSettingChange templateSettingChange) {

        TextSettingFragment fragment = new TextSettingFragment();

        Bundle args = new Bundle();

        args.putSerializable("baseParaSetting", baseParaSetting);
        args.putSerializable("templateSettingChange",templateSettingChange);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Builds the view, loads the label table, shows the passed setting, wires the shared watcher
     * to all eleven edit fields and the click listener to buttons and images, then starts the
     * font-list request.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentTemplatePaintTextSetttingBinding = FragmentTemplatePaintTextSetttingBinding.inflate(inflater,container,false);
        LinearLayout root=fragmentTemplatePaintTextSetttingBinding.getRoot();
        // Keys are the values stored in TextParamSetting.fontContentType and values are the labels
        // the user sees; the watcher and setParamSetting translate between them.
        contentTypeLabels.put("Name","品名");
        contentTypeLabels.put("Code","条码");
        contentTypeLabels.put("Address","产地");
        contentTypeLabels.put("Price","价格");
        contentTypeLabels.put("tiaoprice","条价格");
        contentTypeLabels.put("Specification","规格");
        contentTypeLabels.put("Biaojiaqian","店名");
        contentTypeLabels.put("Jiaoyou","焦油量");
        contentTypeLabels.put("Type","类型");
        contentTypeLabels.put("Unit","单位");
        contentTypeLabels.put("Shengchanshang","生产商");
        contentTypeLabels.put("QiTa","其它");
        contentTypeLabels.put("GuDing","固定");
        // setParamSetting below turns keys into labels through contentTypeLabels, so the puts above must
        // come first.
        Bundle bundle=getArguments();
        // Arguments are read each time the view is created, so a rebuilt view shows the setting
        // that was passed to newInstance.
        textParamSetting=(TextParamSetting) bundle.getSerializable("baseParaSetting");
        // This runs before the watcher is attached and with isSetting raised, so filling the
        // fields here reports nothing; fontNamePath is still empty, so the font field shows "默认"
        // until the font list arrives.
        setParamSetting(textParamSetting);
        templateSettingChange=(PaintTemplateActivity.TemplateSettingChange) bundle.getSerializable("templateSettingChange");

        // One watcher serves every field: any change re-reads all fields and compares each against
        // the setting, calling settingChange once for every field whose value differs.
        TextWatcher textWatcher=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            // Fields are checked in a fixed order; a parse failure throws, and the catch skips
            // every field after the failing one for this pass. For example, an empty degree field
            // stops the font, content-type and split checks too.
            @Override
            public void afterTextChanged(Editable s) {
                // Set by setParamSetting and the font-list callback while they call setText, so
                // their writes are not sent back as edits.
                if(isSetting)return;
               try
               {
                   String textContent=fragmentTemplatePaintTextSetttingBinding.textContentEditText.getText().toString();
                   // An empty text field is never pushed, so clearing the field keeps the last
                   // non-empty content in the setting.
                   if(textContent!=null&& textContent.length() !=0&&!textParamSetting.textContent.equals(textContent))
                   {
                       textParamSetting.textContent=textContent;
                       templateSettingChange.settingChange(textParamSetting);
                   }
                   // Float.parseFloat accepts values such as "1.05"; an empty or partial entry
                   // like "-" throws and ends this pass.
                   float textScale=Float.parseFloat(fragmentTemplatePaintTextSetttingBinding.textScaleEdittextLeft.getText().toString());
                   if(textParamSetting.mtextScaleX!=textScale)
                   {
                       textParamSetting.mtextScaleX=textScale;
                       templateSettingChange.settingChange(textParamSetting);
                   }
                   float fontSize=Float.parseFloat(fragmentTemplatePaintTextSetttingBinding.textSizeEdittextLeft.getText().toString());
                   if(textParamSetting.fontSize!=fontSize)
                   {
                       textParamSetting.fontSize=fontSize;
                       templateSettingChange.settingChange(textParamSetting);
                   }
                   // Spacing and degree are parsed as int, so a decimal such as "2.5" in either
                   // field throws instead of being truncated.
                   int textIcrease=Integer.parseInt(fragmentTemplatePaintTextSetttingBinding.textIncreaseEdittextLeft.getText().toString());
                   if(textParamSetting.textIncrease!=textIcrease)
                   {
                       textParamSetting.textIncrease=textIcrease;
                       templateSettingChange.settingChange(textParamSetting);
                   }
                   float positionX=Float.parseFloat(fragmentTemplatePaintTextSetttingBinding.positionSizeEdittextLeft.getText().toString());
                   if(textParamSetting.positionX!=positionX)
                   {
                       textParamSetting.positionX=positionX;
                       templateSettingChange.settingChange(textParamSetting);
                   }
                   float positionY=Float.parseFloat(fragmentTemplatePaintTextSetttingBinding.positionSizeEdittextRight.getText().toString());
                   if(textParamSetting.positontY!=positionY)
                   {
                       textParamSetting.positontY=positionY;
                       templateSettingChange.settingChange(textParamSetting);
                   }
                   float width=Float.parseFloat(fragmentTemplatePaintTextSetttingBinding.sizeEdittextLeft.getText().toString());
                   if(textParamSetting.width!=width)
                   {
                       textParamSetting.width=width;
                       templateSettingChange.settingChange(textParamSetting);
                   }
                   int degree=Integer.parseInt(fragmentTemplatePaintTextSetttingBinding.degreeEditText.getText().toString());
                   if(textParamSetting.degree!=degree)
                   {
                       textParamSetting.degree=degree;
                       templateSettingChange.settingChange(textParamSetting);
                   }
                   // The field holds a display name; it changes fontPath only when the name is in
                   // fontNamePath, so a name typed by hand that is not in the map changes nothing.
                   String fontName=fragmentTemplatePaintTextSetttingBinding.fontEditText.getText().toString();
                   if(fontNamePath.containsKey(fontName))
                   {
                       fontName=fontNamePath.get(fontName);
                       if(!textParamSetting.fontPath.equals(fontName))
                       {
                           textParamSetting.fontPath=fontName;
                           templateSettingChange.settingChange(textParamSetting);
                       }
                   }

                   // Reverse lookup from label to key; if the field holds no known label,
                   // fontContentTypeKey keeps the current value and nothing is reported.
                   String fontContentType=fragmentTemplatePaintTextSetttingBinding.fontfilltypeEditText.getText().toString();
                   String fontContentTypeKey=textParamSetting.fontContentType;
                   for(Map.Entry<String,String>entry:contentTypeLabels.entrySet())
                   {
                       if(entry.getValue().equals(fontContentType))
                       {
                           fontContentTypeKey=entry.getKey();
                           break;
                       }
                   }
                   // Example: the field changes to "价格", the loop finds key "Price", and if the
                   // setting held "Name" it now holds "Price" and one settingChange follows.
                   if(!textParamSetting.fontContentType.equals(fontContentTypeKey))
                   {
                       textParamSetting.fontContentType=fontContentTypeKey;
                       templateSettingChange.settingChange(textParamSetting);
                   }
                   // The split type is stored exactly as shown in the field, with no mapping; the
                   // split picker writes one of its fixed strings here.
                   String fontSplitType=fragmentTemplatePaintTextSetttingBinding.fontsplitEditText.getText().toString();
                   if(!textParamSetting.fontSplitType.equals(fontSplitType))
                   {
                       textParamSetting.fontSplitType=fontSplitType;
                       templateSettingChange.settingChange(textParamSetting);
                   }
               }
               catch (Exception e)
               {
                   // A failure is only printed; setting fields already updated earlier in this
                   // pass stay updated and have already been reported.
                   e.printStackTrace();
               }

            }
        };
        // All eleven edit fields share the watcher, so each keystroke in any one of them re-checks
        // all of them.
        fragmentTemplatePaintTextSetttingBinding.textContentEditText.addTextChangedListener(textWatcher);
        fragmentTemplatePaintTextSetttingBinding.textIncreaseEdittextLeft.addTextChangedListener(textWatcher);
        fragmentTemplatePaintTextSetttingBinding.textSizeEdittextLeft.addTextChangedListener(textWatcher);
        fragmentTemplatePaintTextSetttingBinding.positionSizeEdittextRight.addTextChangedListener(textWatcher);
        fragmentTemplatePaintTextSetttingBinding.positionSizeEdittextLeft.addTextChangedListener(textWatcher);
        fragmentTemplatePaintTextSetttingBinding.sizeEdittextLeft.addTextChangedListener(textWatcher);
        fragmentTemplatePaintTextSetttingBinding.degreeEditText.addTextChangedListener(textWatcher);
        fragmentTemplatePaintTextSetttingBinding.fontEditText.addTextChangedListener(textWatcher);
        fragmentTemplatePaintTextSetttingBinding.fontfilltypeEditText.addTextChangedListener(textWatcher);
        fragmentTemplatePaintTextSetttingBinding.fontsplitEditText.addTextChangedListener(textWatcher);
        fragmentTemplatePaintTextSetttingBinding.textScaleEdittextLeft.addTextChangedListener(textWatcher);
        // The plus and minus buttons only rewrite their field's text; the watcher then picks up
        // the new value and reports it.
        fragmentTemplatePaintTextSetttingBinding.textSizeAddButtonLeft.setOnClickListener(this);
        fragmentTemplatePaintTextSetttingBinding.textSizeReduleButtonLeft.setOnClickListener(this);
        fragmentTemplatePaintTextSetttingBinding.textIncreaseAddButtonLeft.setOnClickListener(this);
        fragmentTemplatePaintTextSetttingBinding.textIncreaseReduleButtonLeft.setOnClickListener(this);
        fragmentTemplatePaintTextSetttingBinding.positionReduleButtonLeft.setOnClickListener(this);
        fragmentTemplatePaintTextSetttingBinding.positionAddButtonLeft.setOnClickListener(this);
        fragmentTemplatePaintTextSetttingBinding.positionAddButtonRight.setOnClickListener(this);
        fragmentTemplatePaintTextSetttingBinding.positionReduleButtonRigth.setOnClickListener(this);
        fragmentTemplatePaintTextSetttingBinding.sizeAddButtonLeft.setOnClickListener(this);
        fragmentTemplatePaintTextSetttingBinding.sizeReduleButtonLeft.setOnClickListener(this);
        fragmentTemplatePaintTextSetttingBinding.textScaleAddButtonLeft.setOnClickListener(this);
        fragmentTemplatePaintTextSetttingBinding.textScaleReduleButtonLeft.setOnClickListener(this);
        // The four layer-order buttons go straight to templateSettingChange with this fragment;
        // their enabled state comes from the setting flags in setParamSetting.
        fragmentTemplatePaintTextSetttingBinding.textTopLevel.setOnClickListener(this);
        fragmentTemplatePaintTextSetttingBinding.textBottomLevel.setOnClickListener(this);
        fragmentTemplatePaintTextSetttingBinding.textNextLevel.setOnClickListener(this);
        fragmentTemplatePaintTextSetttingBinding.textPreLevel.setOnClickListener(this);
        // This image starts a barcode scan whose result is placed in the text field through
        // setTextContentByScanResult.
        fragmentTemplatePaintTextSetttingBinding.textContextImageview.setOnClickListener(this);
        // Tapping the degree, font, content-type and split fields opens a picker, the same as
        // tapping the image beside each of them.
        fragmentTemplatePaintTextSetttingBinding.degreeEditText.setOnClickListener(this);
        fragmentTemplatePaintTextSetttingBinding.degreeImageview.setOnClickListener(this);
        fragmentTemplatePaintTextSetttingBinding.fontEditText.setOnClickListener(this);
        fragmentTemplatePaintTextSetttingBinding.fontImageview.setOnClickListener(this);
        fragmentTemplatePaintTextSetttingBinding.leftalignImageview.setOnClickListener(this);
        fragmentTemplatePaintTextSetttingBinding.middlealignImageview.setOnClickListener(this);
        fragmentTemplatePaintTextSetttingBinding.rightalignImageview.setOnClickListener(this);
        fragmentTemplatePaintTextSetttingBinding.fontboldImageview.setOnClickListener(this);
        fragmentTemplatePaintTextSetttingBinding.fontunderlineImageview.setOnClickListener(this);
        fragmentTemplatePaintTextSetttingBinding.fontqingxieImageview.setOnClickListener(this);
        fragmentTemplatePaintTextSetttingBinding.fontfilltypeEditText.setOnClickListener(this);
        fragmentTemplatePaintTextSetttingBinding.fontfilltypeImageview.setOnClickListener(this);
        fragmentTemplatePaintTextSetttingBinding.fontsplitImageview.setOnClickListener(this);
        fragmentTemplatePaintTextSetttingBinding.fontsplitEditText.setOnClickListener(this);
        // Started after the view exists, because the callback writes the font field through the
        // binding.
        initFontItemListData();
        return  root;
    }

    /**
     * Requests the font list asynchronously and builds fontNamePath from the fonts on disk that
     * match it. A failed request or an unreadable reply leaves the map as it was and says so.
     */
    public void initFontItemListData() {
        try
        {
            // The request is made on OkHttp's own thread; both callbacks run there, not on the UI
            // thread.
            OkHttp3Handle okHttp3Handle=new OkHttp3Handle();
            HashMap<String,String> params=new HashMap<>();
            // The only request parameter is the method name; the reply is parsed into
            // RPbFontListClass below.
            params.put("method","fontList.get");
            okHttp3Handle.nonSyncPost(params, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    showFontListFailed();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try
                    {
                        // The body is read to a string and then closed; a null data list or a bad
                        // path in the reply throws and reaches the catch, which shows the failure
                        // toast.
                        RPbFontListClass rpflc = JsonConvert.fromJson(response.body().string(), RPbFontListClass.class);
                        response.body().close();
                        for(int i=0;i<rpflc.data.size();i++)
                        {
                            // Each entry's file name is the part of its path after the last '/';
                            // for example "fonts/a/Song.ttf" gives "Song.ttf", and a path without
                            // '/' is kept whole because lastIndexOf gives -1 and the substring
                            // starts at 0.
                            rpflc.data.get(i).fileName=rpflc.data.get(i).path.substring(rpflc.data.get(i).path.lastIndexOf("/")+1);
                        }
                        // Always contains "默认" with an empty path, so the picker offers a default
                        // even when no font file matches.
                        HashMap<String,String> foundNamePath=new HashMap<>();
                        foundNamePath.put("默认","");
                        // The fonts folder is created if missing, so listFiles below works on a
                        // directory that may be empty.
                        String folderName = ConstantClass.ROOT_PATH + "/fonts";
                        File folder = new File(folderName);
                        if (!folder.exists()) {
                            folder.mkdirs();
                        }
                        // Only .ttf and .otf files are kept; the name is lower-cased first, so
                        // "SONG.TTF" also passes.
                        File[] files = folder.listFiles(new FileFilter() {
                            @Override
                            public boolean accept(File pathname) {
                                return pathname.getName().toLowerCase(Locale.CHINA).endsWith(".ttf") || pathname.getName().toLowerCase(Locale.CHINA).endsWith(".otf");
                            }
                        });
                        // listFiles returns null when the folder cannot be read, in which case
                        // only the default entry is added.
                        if (files != null) {
                            for (int i = 0; i < files.length; i++)
                            {
                                // For each file on disk, the first server entry whose file name
                                // occurs in the file's absolute path wins; if two files match the
                                // same font name, the later file's path replaces the earlier one.
                                for (int j=0;j<rpflc.data.size();j++)
                                {
                                    if (files[i].getAbsolutePath().contains(rpflc.data.get(j).fileName)) {
                                        foundNamePath.put(rpflc.data.get(j).name,files[i].getAbsolutePath());
                                        break;
                                    }
                                }
                            }
                        }
                        // foundNamePath is filled on the network callback thread and copied into
                        // fontNamePath here, so the field is touched only on the UI thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                               fontNamePath.putAll(foundNamePath);
                               // The map is only merged into, never cleared, and the field update
                               // below is guarded so it is not reported back as a font change.
                               isSetting=true;
                                String key="默认";
                                // Finds the display name whose path equals the setting's fontPath,
                                // so a template that already uses a downloaded font shows that
                                // font's name once the list is in.
                                for(Map.Entry<String,String> entry : fontNamePath.entrySet())
                                {
                                    if(entry.getValue().equals(textParamSetting.fontPath))
                                    {
                                        key=entry.getKey();
                                        break;
                                    }
                                }
                                fragmentTemplatePaintTextSetttingBinding.fontEditText.setText(key);
                                isSetting=false;
                            }
                        });

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        // Any failure while parsing or matching, including a null activity when
                        // the fragment is no longer attached, ends up here and shows the failure
                        // toast.
                        showFontListFailed();
                    }
                }
            }, "https://www.fontserver.example:8088/WxHander.ashx");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // Called on OkHttp's thread, so the toast is shown on the UI thread; a detached fragment shows none.
    private void showFontListFailed() {
        // The activity is read once into a final local so the same non-null reference is used in
        // the check and inside the Runnable.
        final FragmentActivity activity = getActivity();
        if (activity != null)
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "服务器繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            });
    }

    /**
     * Loads a setting into every field and icon; isSetting stays raised throughout, so nothing
     * here is reported back, and it is lowered even if a step throws.
     */
    @Override
    public void setParamSetting(BaseParaSetting baseParaSetting)
    {
        isSetting=true;
        try
        {
            // Replaces the edited instance, so later edits mutate and report the newly passed
            // object.
            textParamSetting=(TextParamSetting)baseParaSetting;
            fragmentTemplatePaintTextSetttingBinding.textContentEditText.setText(textParamSetting.textContent);
            fragmentTemplatePaintTextSetttingBinding.textIncreaseEdittextLeft.setText(String.valueOf(textParamSetting.textIncrease));
            fragmentTemplatePaintTextSetttingBinding.textSizeEdittextLeft.setText(String.valueOf(textParamSetting.fontSize));
            fragmentTemplatePaintTextSetttingBinding.positionSizeEdittextLeft.setText(String.valueOf(textParamSetting.positionX));
            fragmentTemplatePaintTextSetttingBinding.positionSizeEdittextRight.setText(String.valueOf(textParamSetting.positontY));
            fragmentTemplatePaintTextSetttingBinding.sizeEdittextLeft.setText(String.valueOf(textParamSetting.width));
            fragmentTemplatePaintTextSetttingBinding.degreeEditText.setText(String.valueOf(textParamSetting.degree));
            fragmentTemplatePaintTextSetttingBinding.fontsplitEditText.setText(textParamSetting.fontSplitType);
            fragmentTemplatePaintTextSetttingBinding.textScaleEdittextLeft.setText(String.valueOf(textParamSetting.mtextScaleX));

            // Alignment values other than "left", "middle" and "right" leave the three icons as
            // they were.
            if(textParamSetting.fontAlignType.equals("left"))
            {
                fragmentTemplatePaintTextSetttingBinding.leftalignImageview.setImageDrawable(getResources().getDrawable(R.drawable.leftalignchose));
                fragmentTemplatePaintTextSetttingBinding.middlealignImageview.setImageDrawable(getResources().getDrawable(R.drawable.middlealign));
                fragmentTemplatePaintTextSetttingBinding.rightalignImageview.setImageDrawable(getResources().getDrawable(R.drawable.rightalign));
            }
            else if(textParamSetting.fontAlignType.equals("middle"))
            {
                fragmentTemplatePaintTextSetttingBinding.leftalignImageview.setImageDrawable(getResources().getDrawable(R.drawable.leftalign));
                fragmentTemplatePaintTextSetttingBinding.middlealignImageview.setImageDrawable(getResources().getDrawable(R.drawable.middlealignchose));
                fragmentTemplatePaintTextSetttingBinding.rightalignImageview.setImageDrawable(getResources().getDrawable(R.drawable.rightalign));
            }
            else if(textParamSetting.fontAlignType.equals("right"))
            {
                fragmentTemplatePaintTextSetttingBinding.leftalignImageview.setImageDrawable(getResources().getDrawable(R.drawable.leftalign));
                fragmentTemplatePaintTextSetttingBinding.middlealignImageview.setImageDrawable(getResources().getDrawable(R.drawable.middlealign));
                fragmentTemplatePaintTextSetttingBinding.rightalignImageview.setImageDrawable(getResources().getDrawable(R.drawable.rightaligechose));
            }
            // Bold, underline and slant use "1" for on; any other value shows the off icon.
            if(textParamSetting.fontBold.equals("1"))
            {
                fragmentTemplatePaintTextSetttingBinding.fontboldImageview.setImageDrawable(getResources().getDrawable(R.drawable.fontboldchose));

            }
            else
            {
                fragmentTemplatePaintTextSetttingBinding.fontboldImageview.setImageDrawable(getResources().getDrawable(R.drawable.fontbold));
            }
            if(textParamSetting.fontUnderline.equals("1"))
            {
                fragmentTemplatePaintTextSetttingBinding.fontunderlineImageview.setImageDrawable(getResources().getDrawable(R.drawable.fontunderlinechose));
            }
            else {
                fragmentTemplatePaintTextSetttingBinding.fontunderlineImageview.setImageDrawable(getResources().getDrawable(R.drawable.fontunderline));

            }
            if(textParamSetting.fontQingxie.equals("1"))
            {
                fragmentTemplatePaintTextSetttingBinding.fontqingxieImageview.setImageDrawable(getResources().getDrawable(R.drawable.fontqingxiechose));
            }
            else
            {
                fragmentTemplatePaintTextSetttingBinding.fontqingxieImageview.setImageDrawable(getResources().getDrawable(R.drawable.fontqingxie));
            }
            // Reverse lookup from path to display name; a path not in fontNamePath, or a call made
            // before the font list arrived, shows "默认".
            String key="默认";
            for(Map.Entry<String,String> entry : fontNamePath.entrySet())
            {
                if(entry.getValue().equals(textParamSetting.fontPath))
                {
                    key=entry.getKey();
                    break;
                }
            }
            fragmentTemplatePaintTextSetttingBinding.fontEditText.setText(key);

            // Maps the stored key to its label; an unknown key shows "品名", the label for "Name",
            // in the field.
            String keyType="品名";
            for(Map.Entry<String,String> entry : contentTypeLabels.entrySet())
            {
                if(entry.getKey().equals(textParamSetting.fontContentType))
                {
                   keyType=entry.getValue();
                    break;
                }
            }
            fragmentTemplatePaintTextSetttingBinding.fontfilltypeEditText.setText(keyType);
            // The enabled flags are read from the argument object, which is the same instance just
            // cast to textParamSetting.
            fragmentTemplatePaintTextSetttingBinding.textBottomLevel.setEnabled(baseParaSetting.bottomLevelIsEnable);
            fragmentTemplatePaintTextSetttingBinding.textNextLevel.setEnabled(baseParaSetting.nextLevelIsEnable);
            fragmentTemplatePaintTextSetttingBinding.textPreLevel.setEnabled(baseParaSetting.preLevelIsEnable);
            fragmentTemplatePaintTextSetttingBinding.textTopLevel.setEnabled(baseParaSetting.topLevelIsEnable);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Lowered only after the last setText, so no partial state of the fields is reported while
        // they are being filled.
        isSetting=false;
    }
    /**
     * Lights the icon for the chosen alignment, stores the alignment and reports it directly,
     * without going through a field and the watcher. Callers pass only "left", "middle" or
     * "right", and only when it differs from the current value.
     */
    private void resetFontType(String fontType)
    {
        if(fontType.equals("left"))
        {
            fragmentTemplatePaintTextSetttingBinding.leftalignImageview.setImageDrawable(getResources().getDrawable(R.drawable.leftalignchose));
            fragmentTemplatePaintTextSetttingBinding.middlealignImageview.setImageDrawable(getResources().getDrawable(R.drawable.middlealign));
            fragmentTemplatePaintTextSetttingBinding.rightalignImageview.setImageDrawable(getResources().getDrawable(R.drawable.rightalign));
        }
        else if(fontType.equals("middle"))
        {
            fragmentTemplatePaintTextSetttingBinding.leftalignImageview.setImageDrawable(getResources().getDrawable(R.drawable.leftalign));
            fragmentTemplatePaintTextSetttingBinding.middlealignImageview.setImageDrawable(getResources().getDrawable(R.drawable.middlealignchose));
            fragmentTemplatePaintTextSetttingBinding.rightalignImageview.setImageDrawable(getResources().getDrawable(R.drawable.rightalign));
        }
        else if(fontType.equals("right"))
        {
            fragmentTemplatePaintTextSetttingBinding.leftalignImageview.setImageDrawable(getResources().getDrawable(R.drawable.leftalign));
            fragmentTemplatePaintTextSetttingBinding.middlealignImageview.setImageDrawable(getResources().getDrawable(R.drawable.middlealign));
            fragmentTemplatePaintTextSetttingBinding.rightalignImageview.setImageDrawable(getResources().getDrawable(R.drawable.rightaligechose));
        }
        textParamSetting.fontAlignType=fontType;
        templateSettingChange.settingChange(textParamSetting);
    }
    /**
     * Handles clicks from the fragment layout and from the degree and font sheets; any exception
     * thrown by a handler is printed and the click is dropped.
     */
    @Override
    public void onClick(View v) {
       try
       {
           switch (v.getId())
           {
               case R.id.text_pre_level:
                   templateSettingChange.preLevelClick(this);
                   break;
               case R.id.text_next_level:
                   templateSettingChange.nextLevelClick(this);
                   break;
               case R.id.text_top_level:
                   templateSettingChange.topLevelClick(this);
                   break;
               case R.id.text_bottom_level:
                   templateSettingChange.buttomLevelClick(this);
                   break;
               // Character spacing steps by whole numbers; the watcher then parses the new text as
               // int and reports it.
               case R.id.text_increase_add_button_left:
                   fragmentTemplatePaintTextSetttingBinding.textIncreaseEdittextLeft.setText(String.valueOf(Integer.parseInt(fragmentTemplatePaintTextSetttingBinding.textIncreaseEdittextLeft.getText().toString())+1));
                   break;
               case R.id.text_increase_redule_button_left:
                   fragmentTemplatePaintTextSetttingBinding.textIncreaseEdittextLeft.setText(String.valueOf(Integer.parseInt(fragmentTemplatePaintTextSetttingBinding.textIncreaseEdittextLeft.getText().toString())-1));
                   break;
               case R.id.text_size_add_button_left:
                   // Size, position and width step by 0.1 through FloatCalculateUnit; for example
                   // "12.0" becomes the text of floatAdd(12.0, 0.1), and the watcher reports that
                   // value. An empty field makes parseFloat throw, so the click does nothing.
                   fragmentTemplatePaintTextSetttingBinding.textSizeEdittextLeft.setText(String.valueOf(FloatCalculateUnit.floatAdd(Float.parseFloat(fragmentTemplatePaintTextSetttingBinding.textSizeEdittextLeft.getText().toString()),0.1f)));
                   break;
               case R.id.text_size_redule_button_left:
                   fragmentTemplatePaintTextSetttingBinding.textSizeEdittextLeft.setText(String.valueOf(FloatCalculateUnit.floatSubtract(Float.parseFloat(fragmentTemplatePaintTextSetttingBinding.textSizeEdittextLeft.getText().toString()),0.1f)));
                   break;
               case R.id.position_redule_button_left:
                   fragmentTemplatePaintTextSetttingBinding.positionSizeEdittextLeft.setText(String.valueOf(FloatCalculateUnit.floatSubtract(Float.parseFloat(fragmentTemplatePaintTextSetttingBinding.positionSizeEdittextLeft.getText().toString()),0.1f)));
                   break;
               case R.id.position_add_button_left:
                   fragmentTemplatePaintTextSetttingBinding.positionSizeEdittextLeft.setText(String.valueOf(FloatCalculateUnit.floatAdd(Float.parseFloat(fragmentTemplatePaintTextSetttingBinding.positionSizeEdittextLeft.getText().toString()),0.1f)));
                   break;
               case R.id.position_add_button_right:
                   fragmentTemplatePaintTextSetttingBinding.positionSizeEdittextRight.setText(String.valueOf(FloatCalculateUnit.floatAdd(Float.parseFloat(fragmentTemplatePaintTextSetttingBinding.positionSizeEdittextRight.getText().toString()),0.1f)));
                   break;
               case R.id.position_redule_button_rigth:
                   fragmentTemplatePaintTextSetttingBinding.positionSizeEdittextRight.setText(String.valueOf(FloatCalculateUnit.floatSubtract(Float.parseFloat(fragmentTemplatePaintTextSetttingBinding.positionSizeEdittextRight.getText().toString()),0.1f)));
                   break;
               case R.id.size_redule_button_left:
                   fragmentTemplatePaintTextSetttingBinding.sizeEdittextLeft.setText(String.valueOf(FloatCalculateUnit.floatSubtract(Float.parseFloat(fragmentTemplatePaintTextSetttingBinding.sizeEdittextLeft.getText().toString()),0.1f)));
                   break;
               case R.id.size_add_button_left:
                   fragmentTemplatePaintTextSetttingBinding.sizeEdittextLeft.setText(String.valueOf(FloatCalculateUnit.floatAdd(Float.parseFloat(fragmentTemplatePaintTextSetttingBinding.sizeEdittextLeft.getText().toString()),0.1f)));
                   break;
               // Both the font image and the font field open the same picker.
               case R.id.font_imageview:
               case R.id.font_editText:
                   OnclickFont();
                   break;
               // Horizontal text scale steps by 0.05, a finer step than the 0.1 used by the other
               // number fields.
               case R.id.textScale_redule_button_left:
                   fragmentTemplatePaintTextSetttingBinding.textScaleEdittextLeft.setText(String.valueOf(FloatCalculateUnit.floatSubtract(Float.parseFloat(fragmentTemplatePaintTextSetttingBinding.textScaleEdittextLeft.getText().toString()),0.05f)));
                   break;
               case R.id.textScale_add_button_left:
                   fragmentTemplatePaintTextSetttingBinding.textScaleEdittextLeft.setText(String.valueOf(FloatCalculateUnit.floatAdd(Float.parseFloat(fragmentTemplatePaintTextSetttingBinding.textScaleEdittextLeft.getText().toString()),0.05f)));
                   break;

               case R.id.degree_imageview:
               case R.id.degree_editText:
                     OnclickDegree();
                   break;
               // Each alignment button does nothing when that alignment is already active, so
               // repeated taps report no change.
               case R.id.leftalign_imageview:
                   if(!textParamSetting.fontAlignType.equals("left"))
                   {
                       resetFontType("left");
                   }
                   break;
               case R.id.middlealign_imageview:
                   if(!textParamSetting.fontAlignType.equals("middle"))
                   {
                       resetFontType("middle");
                   }
                   break;
               case R.id.rightalign_imageview:
                   if(!textParamSetting.fontAlignType.equals("right"))
                   {
                       resetFontType("right");
                   }
                   break;
               // Bold, underline and slant toggle between "1" and "0", swap their icon and report
               // directly, not through the watcher.
               case R.id.fontbold_imageview:
                   if(textParamSetting.fontBold.equals("1"))
                   {
                       fragmentTemplatePaintTextSetttingBinding.fontboldImageview.setImageDrawable(getResources().getDrawable(R.drawable.fontbold));
                       textParamSetting.fontBold="0";
                       templateSettingChange.settingChange(textParamSetting);
                   }
                   else
                   {
                       fragmentTemplatePaintTextSetttingBinding.fontboldImageview.setImageDrawable(getResources().getDrawable(R.drawable.fontboldchose));
                       textParamSetting.fontBold="1";
                       templateSettingChange.settingChange(textParamSetting);
                   }
                   break;
               case R.id.fontunderline_imageview:
                   if(textParamSetting.fontUnderline.equals("1"))
                   {
                       fragmentTemplatePaintTextSetttingBinding.fontunderlineImageview.setImageDrawable(getResources().getDrawable(R.drawable.fontunderline));
                       textParamSetting.fontUnderline="0";
                       templateSettingChange.settingChange(textParamSetting);
                   }
                   else
                   {
                       fragmentTemplatePaintTextSetttingBinding.fontunderlineImageview.setImageDrawable(getResources().getDrawable(R.drawable.fontunderlinechose));
                       textParamSetting.fontUnderline="1";
                       templateSettingChange.settingChange(textParamSetting);
                   }
                   break;
               case R.id.fontqingxie_imageview:
                   if(textParamSetting.fontQingxie.equals("1"))
                   {
                       fragmentTemplatePaintTextSetttingBinding.fontqingxieImageview.setImageDrawable(getResources().getDrawable(R.drawable.fontqingxie));
                       textParamSetting.fontQingxie="0";
                       templateSettingChange.settingChange(textParamSetting);
                   }
                   else
                   {
                       fragmentTemplatePaintTextSetttingBinding.fontqingxieImageview.setImageDrawable(getResources().getDrawable(R.drawable.fontqingxiechose));
                       textParamSetting.fontQingxie="1";
                       templateSettingChange.settingChange(textParamSetting);
                   }
                   break;
               // The content-type and split-type pickers open only after the admin check in their
               // dialog passes.
               case R.id.fontfilltype_imageview:
               case R.id.fontfilltype_editText:
                   OnclickFontContentType();
                   break;
               case R.id.fontsplit_editText:
               case R.id.fontsplit_imageview:
                   OnclickFontSpltType();
                   break;
               case  R.id.text_context_imageview:
                   OnClickTextContextImageview();
                   break;
               // Cancel on the degree sheet; it dismisses whichever sheet bottomSheetDialog
               // currently holds.
               case R.id.cancle_button:
                   bottomSheetDialog.dismiss();
                   break;
               case  R.id.button_0_degree:
                   onClickButtonGegree(0);
                   break;
               case R.id.button_90_degree:
                   onClickButtonGegree(90);
                   break;
               case R.id.button_180_degree:
                   onClickButtonGegree(180);
                   break;
               case R.id.button_270_degree:
                   onClickButtonGegree(270);
                   break;
               case R.id.btFontCancle:
                   bottomSheetDialog.dismiss();
                   break;
               // The chosen font name goes into the font field; the watcher then looks it up in
               // fontNamePath and reports a new fontPath if it differs.
               case R.id.btFontSave:
                   String key= fontPicker.getSelectString();
                   fragmentTemplatePaintTextSetttingBinding.fontEditText.setText(key);
                   bottomSheetDialog.dismiss();
                   break;
               default:break;
           }

       }
       catch (Exception  e)
       {
           e.printStackTrace();
       }
    }

    /**
     * Opens a bottom sheet listing every display name in fontNamePath, including "默认"; the order
     * follows HashMap iteration and is not sorted. Save and cancel are routed back through
     * onClick.
     */
    private void OnclickFont()
    {
        View view=LayoutInflater.from(getActivity()).inflate(R.layout.bottom_font_dialog,null,false);
        bottomSheetDialog  = new BottomSheetDialog(getActivity(),R.style.BottomSheetDialog);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        // A dim amount of zero leaves the template behind the sheet undarkened while a font is
        // picked.
        bottomSheetDialog.getWindow().setDimAmount(0.0f);
        bottomSheetDialog.setContentView(view);
        fontPicker=view.findViewById(R.id.font_pickerview);
        List<String> fontType=new ArrayList<>();
        for(String key:fontNamePath.keySet())
        {
            fontType.add(key);
        }
        fontPicker.setData(fontType);
        // No select listener is set, so nothing changes until Save reads the picker's selection.
        fontPicker.setOnSelectListener(null);
        view.findViewById(R.id.btFontCancle).setOnClickListener(this);
        view.findViewById(R.id.btFontSave).setOnClickListener(this);
        bottomSheetDialog.show();
    }
    /**
     * Asks for an admin entry before showing the content-type picker; only when it matches does a
     * sheet open listing every label, and Save writes the chosen label into the field for the
     * watcher to map back to a key.
     */
    private void OnclickFontContentType()
    {
        final EditText   inputServer = new EditText(getActivity());
        inputServer .setHint(new SpannableString("请输入管理员账号"));
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("该为专用选项").setView(inputServer).setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The typed text is hashed with ConstantClass.sha256Hex and compared with
                        // a fixed hex digest; on a mismatch only a toast is shown and no sheet
                        // opens.
                        if(!ConstantClass.sha256Hex(inputServer.getText().toString()).equals("240be518fabd2724ddb6f04eeb1da5967448d7e831c08c8fa822809f74c720a9"))
                        {
                            Toast.makeText(getActivity(), "管理员账号不正确!",Toast.LENGTH_LONG).show();
                        }
                        else
                        {
                            try
                            {
                                View view=LayoutInflater.from(getActivity()).inflate(R.layout.bottom_font_dialog,null,false);
                                bottomSheetDialog  = new BottomSheetDialog(getActivity(),R.style.BottomSheetDialog);
                                bottomSheetDialog.setCanceledOnTouchOutside(true);
                                bottomSheetDialog.getWindow().setDimAmount(0.0f);
                                bottomSheetDialog.setContentView(view);
                                fontPicker=view.findViewById(R.id.font_pickerview);
                                List<String> fontType=new ArrayList<>();
                                // Labels are listed in HashMap iteration order; the keys are never
                                // shown to the user.
                                for(String label: contentTypeLabels.values())
                                {
                                    fontType.add(label);
                                }
                                fontPicker.setData(fontType);
                                fontPicker.setOnSelectListener(null);
                                view.findViewById(R.id.btFontCancle).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        bottomSheetDialog.dismiss();
                                    }
                                });
                                // Save writes the label into the field instead of the setting; the
                                // watcher does the label-to-key lookup and the report.
                                view.findViewById(R.id.btFontSave).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String key= fontPicker.getSelectString();
                                        fragmentTemplatePaintTextSetttingBinding.fontfilltypeEditText.setText(key);
                                        bottomSheetDialog.dismiss();
                                    }
                                });
                                bottomSheetDialog.show();
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                }).setNeutralButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                }).show();
    }
    /**
     * Same admin check as the content-type picker, after which the split type is chosen from a
     * fixed list.
     */
    private void OnclickFontSpltType()
    {
        final EditText   inputServer = new EditText(getActivity());
        inputServer .setHint(new SpannableString("请输入管理员账号"));
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("该为专用选项").setView(inputServer).setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if(!ConstantClass.sha256Hex(inputServer.getText().toString()).equals("240be518fabd2724ddb6f04eeb1da5967448d7e831c08c8fa822809f74c720a9"))
                        {
                            Toast.makeText(getActivity(), "管理员账号不正确!",Toast.LENGTH_LONG).show();
                        }
                        else
                        {
                            try
                            {
                                View view=LayoutInflater.from(getActivity()).inflate(R.layout.bottom_font_dialog,null,false);
                                bottomSheetDialog  = new BottomSheetDialog(getActivity(),R.style.BottomSheetDialog);
                                bottomSheetDialog.setCanceledOnTouchOutside(true);
                                bottomSheetDialog.getWindow().setDimAmount(0.0f);
                                bottomSheetDialog.setContentView(view);
                                fontPicker=view.findViewById(R.id.font_pickerview);
                                List<String> fontType=new ArrayList<>();
                                // These four strings are the only split types the picker offers;
                                // the watcher stores the chosen one verbatim in fontSplitType.
                                fontType.add("close");
                                fontType.add("front");
                                fontType.add("back");
                                fontType.add("backwithout");
                                fontPicker.setData(fontType);
                                fontPicker.setOnSelectListener(null);
                                view.findViewById(R.id.btFontCancle).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        bottomSheetDialog.dismiss();
                                    }
                                });
                                view.findViewById(R.id.btFontSave).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String key= fontPicker.getSelectString();
                                        fragmentTemplatePaintTextSetttingBinding.fontsplitEditText.setText(key);
                                        bottomSheetDialog.dismiss();
                                    }
                                });
                                bottomSheetDialog.show();
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                }).setNeutralButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                }).show();
    }
    /**
     * Puts the chosen angle into the degree field, where the watcher parses and reports it, then
     * closes the degree sheet.
     */
    private  void  onClickButtonGegree(int degree)
    {
        fragmentTemplatePaintTextSetttingBinding.degreeEditText.setText(String.valueOf(degree));
        bottomSheetDialog.dismiss();
    }
    /**
     * Opens a sheet with buttons for 0, 90, 180 and 270 degrees plus cancel, all handled by
     * onClick; other angles can only be typed into the field.
     */
    private  void OnclickDegree()
    {
        View view=LayoutInflater.from(getActivity()).inflate(R.layout.bottom_degree_sheet_dialog,null,false);
        bottomSheetDialog  = new BottomSheetDialog(getActivity(),R.style.BottomSheetDialog);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.getWindow().setDimAmount(0.0f);
        bottomSheetDialog.setContentView(view);
        view.findViewById(R.id.button_0_degree).setOnClickListener(this);
        view.findViewById(R.id.button_90_degree).setOnClickListener(this);
        view.findViewById(R.id.button_180_degree).setOnClickListener(this);
        view.findViewById(R.id.button_270_degree).setOnClickListener(this);
        view.findViewById(R.id.cancle_button).setOnClickListener(this);
        bottomSheetDialog.show();
    }
    /**
     * Starts a barcode scan with the camera, asking for the camera permission first when it is not
     * yet granted; the two branches start the scan with the same options.
     */
    private void OnClickTextContextImageview()
    {
        // 8191 sets all 13 scan-format bits
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The scan starts only in the granted callback; a denial shows a toast and no scan is
            // started.
            new PermissionLauncher().with(this).granted(() -> {
                ScanUtil.startScan(getActivity(), 5, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(8191).setErrorCheck(true).create());
            }).denied(lists -> {
                Toast.makeText(getActivity(), "获取相机权限失败，请打开权限!", Toast.LENGTH_LONG).show();
            }).request(new String[]{Manifest.permission.CAMERA}, new String[]{"相机权限说明"}, new String[]{"用于扫商品条码、标签二维码等场景"});
        }
        else
        {
            ScanUtil.startScan(getActivity(), 5, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(8191).setErrorCheck(true).create());
        }
    }
    /**
     * Writes scanned text into the content field; the watcher then reports it as textContent if it
     * is non-empty and differs from the current value.
     */
    public void setTextContentByScanResult(String textContent)
    {
        fragmentTemplatePaintTextSetttingBinding.textContentEditText.setText(textContent);
    }
}
