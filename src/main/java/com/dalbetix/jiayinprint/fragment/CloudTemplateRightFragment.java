/*
 * Shows the cloud template list and lets the user check the templates of one user code. Checking
 * one makes it the active smoke, good or pay print template, held in ConstantClass statics. The
 * list is filled from outside through ChangeCloudTemplateRightItemList, and the font catalogue
 * arrives through setFontItem. Each click runs changeTemplate, which copies the item's fields into
 * the matching shared template, parses the size and direction, looks up print offsets, saves the
 * chosen code and loads the template XML. getDownFontpaths then finds fonts that the template's
 * text controls use but the local fonts folder lacks. downloadFont fetches those on a background
 * thread and afterward reloads the template.
 */
package com.dalbetix.jiayinprint.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.dalbetix.jiayinprint.CTemplateControl.BaseControl;
import com.dalbetix.jiayinprint.CTemplateControl.TextControl;
import com.dalbetix.jiayinprint.DataItem.CloudTemplateRightItem;
import com.dalbetix.jiayinprint.DataItem.FontItem;
import com.dalbetix.jiayinprint.DataItem.TemplatePrintPropertyItem;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.FileHandle.FileHandle;
import com.dalbetix.jiayinprint.UtilTools.FileHandle.XmlFileHandle;
import com.dalbetix.jiayinprint.UtilTools.JsonHandle.Offset;
import com.dalbetix.jiayinprint.UtilTools.LoadData;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.OffsetHandle;
import com.dalbetix.jiayinprint.adapter.CloudTemplateRightAdapter;
import com.dalbetix.jiayinprint.databinding.FragmentCloudRightListBinding;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CloudTemplateRightFragment extends Fragment {

    private FragmentCloudRightListBinding fragmentCloudRightListBinding;
    /**
     * The same list object is handed to the adapter and later refilled in place, so click
     * positions index straight into it.
     */
    private List<CloudTemplateRightItem> CloudTemplateRightItemList = new ArrayList<>();
    private CloudTemplateRightAdapter cloudTemplateRightAdapter;
    /**
     * Server font catalogue supplied by setFontItem. getDownFontpaths reads it whenever some
     * needed font is missing locally, so it must be set before such a click.
     */
    private ArrayList<FontItem> fontLists;
    /**
     * Spinner shown while smoke data loads after a smoke template is chosen.
     */
    private ProgressDialog progressDialogDown;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragmentCloudRightListBinding = FragmentCloudRightListBinding.inflate(inflater, container, false);
        final View root = fragmentCloudRightListBinding.getRoot();
        ListView listView = fragmentCloudRightListBinding.listViewCloudRight;
        // Click path given to the adapter. Any exception from changeTemplate is printed and
        // dropped here, unlike in the ListView listener below.
        OnCloudTemplateItemClickListener1 onCloudTemplateItemClickListener = new OnCloudTemplateItemClickListener1() {
            @Override
            public void onItemClick(int position) {
                try {
                    changeTemplate(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        cloudTemplateRightAdapter = new CloudTemplateRightAdapter(CloudTemplateRightItemList, onCloudTemplateItemClickListener, getActivity());
        listView.setAdapter(cloudTemplateRightAdapter);

        // Row clicks on the ListView itself also lead to changeTemplate, but exceptions are not
        // caught on this path.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                changeTemplate(position);
            }
        });
        progressDialogDown = new ProgressDialog(getActivity());
        progressDialogDown.setMessage("正在获取数据...");
        progressDialogDown.setTitle("云模板");
        // The user cannot cancel this dialog. It closes only through loadDataHandler, or
        // when starting the load throws.
        progressDialogDown.setCancelable(false);
        progressDialogDown.setCanceledOnTouchOutside(false);
        progressDialogDown.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        return root;
    }


    private void changeTemplate(int position) {
        // Every item whose user code equals the clicked one, ignoring case, gets the toggled
        // state, and every other item is unchecked. So after a click, only items of one user code
        // can be checked.
        CloudTemplateRightItem itemC = CloudTemplateRightItemList.get(position);
        // Read once before the loop: the clicked item itself is updated inside it.
        boolean isCheck = !itemC.getIsCheck();
        for (int i = 0; i < CloudTemplateRightItemList.size(); i++) {
            CloudTemplateRightItem item = CloudTemplateRightItemList.get(i);
            if (item.getUserCode().equalsIgnoreCase(itemC.getUserCode())) {
                item.setIsCheck(isCheck);
                // The clicked code picks the category: one containing "zn" in any case selects the
                // smoke template, otherwise "dz" selects the good template, otherwise the pay
                // template. "zn" is tested first, so a code containing both goes to smoke. Each
                // branch also requires the clicked item to be checked at that moment.
                if (itemC.getUserCode().toLowerCase().contains("zn") && itemC.getIsCheck()) {
                    ConstantClass.username = itemC.getUserCode();
                    //及时更新打印的模板信息
                    ConstantClass.templatePrintPropertyItemSmoke.setBitmap(itemC.getBitmap());
                    ConstantClass.templatePrintPropertyItemSmoke.setInfoId(itemC.getInfoID());
                    ConstantClass.templatePrintPropertyItemSmoke.setXmlPath(itemC.getXmlPath());
                    ConstantClass.templatePrintPropertyItemSmoke.setName(itemC.getName());
                    ConstantClass.templatePrintPropertyItemSmoke.setPddPath(itemC.getTemplate_id());
                    // 从描述中解析宽高和打印方向
                    String regex = "宽高：\\((\\d+\\.?\\d*)\\*(\\d+\\.?\\d*)\\)\\s+(\\d+)度";
                    // Example: a description containing "宽高：(40.5*30) 90度" gives length 40.5,
                    // height 30 and direction 90. The colon must be the full-width one. If nothing
                    // matches, the template keeps its earlier size and direction.
                    Pattern pattern = Pattern.compile(regex);
                    Matcher matcher = pattern.matcher(itemC.getDescribe());
                    if (matcher.find()) {
                        ConstantClass.templatePrintPropertyItemSmoke.setLenght(Float.parseFloat(matcher.group(1)));
                        ConstantClass.templatePrintPropertyItemSmoke.setHeight(Float.parseFloat(matcher.group(2)));
                        ConstantClass.templatePrintPropertyItemSmoke.setPrintDirect(Integer.parseInt(matcher.group(3)));
                    }
                    OffsetHandle offsetHandle = new OffsetHandle(getActivity());
                    Offset offset = new Offset();
                    // With a device whose name is neither empty nor "空", the offset is looked up
                    // by template id, type "zn" and the first four characters of the name in lower
                    // case; for example, "ABCD1234" gives "abcd". Otherwise all four offsets are
                    // "0".
                    if (ConstantClass.DEVICEITEM != null && !ConstantClass.DEVICEITEM.getBluetoothName().equals("空") && !ConstantClass.DEVICEITEM.getBluetoothName().equals(""))
                        offsetHandle.getTemplateoffset(itemC.getInfoID(), ConstantClass.DEVICEITEM.getBluetoothName().substring(0, 4).toLowerCase(), "zn", offset);
                    else {
                        offset.devicetype = "zn";
                        offset.infoid = itemC.getInfoID();
                        offset.offsetbottom = "0";
                        offset.offsetleft = "0";
                        offset.offsetright = "0";
                        offset.offsettop = "0";
                    }
                    ConstantClass.templatePrintPropertyItemSmoke.setOffset(offset);
                    // Runs before getBaseControls is read for the font scan below.
                    FileHandle.getTemplatePrintPropertyItemByPath(itemC.getXmlPath(), ConstantClass.templatePrintPropertyItemSmoke, getActivity());
                    XmlFileHandle xmlFileHandle = new XmlFileHandle();
                    xmlFileHandle.saveUserNameToXml(ConstantClass.username);
                    HashMap<String, String> map = getDownFontpaths(ConstantClass.templatePrintPropertyItemSmoke.getBaseControls());
                    downloadFont(map, ConstantClass.templatePrintPropertyItemSmoke);
                    // Only the smoke branch loads extra data, and only while
                    // ConstantClass.smokeDate is null or empty.
                    if (ConstantClass.smokeDate == null || ConstantClass.smokeDate.size() <= 0) {
                        try {
                            progressDialogDown.show();
                            LoadData loadData = new LoadData(getActivity(), loadDataHandler);
                            loadData.getSmokeData(ConstantClass.username);
                        } catch (Exception e) {
                            progressDialogDown.dismiss();
                        }
                    }
                } else if (itemC.getUserCode().toLowerCase().contains("dz") && itemC.getIsCheck()) {
                    // Follows the same steps as the smoke branch for the good template, with
                    // offset type "dz". Here the code is saved before the XML is loaded, and no
                    // extra data is fetched.
                    ConstantClass.goodcode = itemC.getUserCode();
                    //及时更新打印的模板信息
                    ConstantClass.templatePrintPropertyItemGood.setBitmap(itemC.getBitmap());
                    ConstantClass.templatePrintPropertyItemGood.setInfoId(itemC.getInfoID());
                    ConstantClass.templatePrintPropertyItemGood.setXmlPath(itemC.getXmlPath());
                    ConstantClass.templatePrintPropertyItemGood.setName(itemC.getName());
                    ConstantClass.templatePrintPropertyItemGood.setPddPath(itemC.getTemplate_id());
                    // 从描述中解析宽高和打印方向
                    String regex = "宽高：\\((\\d+\\.?\\d*)\\*(\\d+\\.?\\d*)\\)\\s+(\\d+)度";
                    Pattern pattern = Pattern.compile(regex);
                    Matcher matcher = pattern.matcher(itemC.getDescribe());
                    if (matcher.find()) {
                        ConstantClass.templatePrintPropertyItemGood.setLenght(Float.parseFloat(matcher.group(1)));
                        ConstantClass.templatePrintPropertyItemGood.setHeight(Float.parseFloat(matcher.group(2)));
                        ConstantClass.templatePrintPropertyItemGood.setPrintDirect(Integer.parseInt(matcher.group(3)));
                    }
                    OffsetHandle offsetHandle = new OffsetHandle(getActivity());
                    Offset offset = new Offset();
                    if (ConstantClass.DEVICEITEM != null && !ConstantClass.DEVICEITEM.getBluetoothName().equals("空") && !ConstantClass.DEVICEITEM.getBluetoothName().equals(""))
                        offsetHandle.getTemplateoffset(itemC.getInfoID(), ConstantClass.DEVICEITEM.getBluetoothName().substring(0, 4).toLowerCase(), "dz", offset);
                    else {
                        offset.devicetype = "dz";
                        offset.infoid = itemC.getInfoID();
                        offset.offsetbottom = "0";
                        offset.offsetleft = "0";
                        offset.offsetright = "0";
                        offset.offsettop = "0";
                    }
                    ConstantClass.templatePrintPropertyItemGood.setOffset(offset);
                    XmlFileHandle xmlFileHandle = new XmlFileHandle();
                    xmlFileHandle.saveGoodCodeToXml(ConstantClass.goodcode);
                    FileHandle.getTemplatePrintPropertyItemByPath(itemC.getXmlPath(), ConstantClass.templatePrintPropertyItemGood, getActivity());
                    HashMap<String, String> map = getDownFontpaths(ConstantClass.templatePrintPropertyItemGood.getBaseControls());
                    downloadFont(map, ConstantClass.templatePrintPropertyItemGood);
                } else if (itemC.getIsCheck()) {
                    // Fallback for any other code: the pay template is filled the same way, with
                    // offset type "zf".
                    ConstantClass.paycode = itemC.getUserCode();
                    //及时更新打印的模板信息
                    ConstantClass.templatePrintPropertyItemPay.setBitmap(itemC.getBitmap());
                    ConstantClass.templatePrintPropertyItemPay.setInfoId(itemC.getInfoID());
                    ConstantClass.templatePrintPropertyItemPay.setXmlPath(itemC.getXmlPath());
                    ConstantClass.templatePrintPropertyItemPay.setPddPath(itemC.getTemplate_id());
                    ConstantClass.templatePrintPropertyItemPay.setName(itemC.getName());
                    // 从描述中解析宽高和打印方向
                    String regex = "宽高：\\((\\d+\\.?\\d*)\\*(\\d+\\.?\\d*)\\)\\s+(\\d+)度";
                    Pattern pattern = Pattern.compile(regex);
                    Matcher matcher = pattern.matcher(itemC.getDescribe());
                    if (matcher.find()) {
                        ConstantClass.templatePrintPropertyItemPay.setLenght(Float.parseFloat(matcher.group(1)));
                        ConstantClass.templatePrintPropertyItemPay.setHeight(Float.parseFloat(matcher.group(2)));
                        ConstantClass.templatePrintPropertyItemPay.setPrintDirect(Integer.parseInt(matcher.group(3)));
                    }
                    OffsetHandle offsetHandle = new OffsetHandle(getActivity());
                    Offset offset = new Offset();
                    if (ConstantClass.DEVICEITEM != null && !ConstantClass.DEVICEITEM.getBluetoothName().equals("空") && !ConstantClass.DEVICEITEM.getBluetoothName().equals(""))
                        offsetHandle.getTemplateoffset(itemC.getInfoID(), ConstantClass.DEVICEITEM.getBluetoothName().substring(0, 4).toLowerCase(), "zf", offset);
                    else {
                        offset.devicetype = "zf";
                        offset.infoid = itemC.getInfoID();
                        offset.offsetbottom = "0";
                        offset.offsetleft = "0";
                        offset.offsetright = "0";
                        offset.offsettop = "0";
                    }
                    ConstantClass.templatePrintPropertyItemPay.setOffset(offset);
                    XmlFileHandle xmlFileHandle = new XmlFileHandle();
                    xmlFileHandle.savePayCodeToXml(ConstantClass.paycode);
                    FileHandle.getTemplatePrintPropertyItemByPath(itemC.getXmlPath(), ConstantClass.templatePrintPropertyItemPay, getActivity());
                    HashMap<String, String> map = getDownFontpaths(ConstantClass.templatePrintPropertyItemPay.getBaseControls());
                    downloadFont(map, ConstantClass.templatePrintPropertyItemPay);
                }
            } else {
                // Items with another code are always unchecked, whatever their earlier state.
                item.setIsCheck(false);
            }
        }
        // Redraws every row with the new check states.
        cloudTemplateRightAdapter.notifyDataSetChanged();
    }

    /**
     * Built with the no-argument constructor, so it handles messages on the Looper of the thread
     * that creates the fragment. Message codes 0 and 1 both close the spinner; any other code
     * leaves it open.
     */
    private Handler loadDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    progressDialogDown.dismiss();
                    break;
                case 1:
                    progressDialogDown.dismiss();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Callback handed to the adapter; position is an index into CloudTemplateRightItemList.
     */
    public interface OnCloudTemplateItemClickListener1 {
        public void onItemClick(int position);
    }

    /**
     * Creates the fonts folder under ConstantClass.ROOT_PATH if it is absent, then lists its .ttf
     * and .otf files, matching the extension in any case. listFiles can still return null, which
     * the caller turns into an empty array.
     */
    private File[] getFiles() {
        //设置保存路径
        final String rootPath = ConstantClass.ROOT_PATH + "/fonts";
        File file = new File(rootPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return pathname.getName().toLowerCase(Locale.CHINA).endsWith(".ttf") || pathname.getName().toLowerCase(Locale.CHINA).endsWith(".otf");
            }
        });
    }


    /**
     * Maps font file name to server path for each catalogue font that some text control needs but
     * the fonts folder lacks. Example: a control path "/r/fonts/a.ttf" with no such local file,
     * plus a catalogue entry with fileName "a.ttf" and path "/f/a.ttf", yields {"a.ttf":
     * "/f/a.ttf"}.
     */
    private HashMap<String, String> getDownFontpaths(ArrayList<BaseControl> baseControls) {
        HashMap<String, String> downPaths = new HashMap<>();
        ArrayList<String> fontPaths = new ArrayList<>();
        File[] files = getFiles();
        if (files == null)
            files = new File[0];
        //收集本地没有的字体路径
        for (int i = 0; i < baseControls.size(); i++) {
            BaseControl baseControl = baseControls.get(i);
            if (baseControl instanceof TextControl) {
                TextControl textControl = (TextControl) baseControl;
                // A control with no font path uses the bundled font, so it needs no download.
                boolean flagMath = textControl.getmFontPath() == null || textControl.getmFontPath().equals("");
                // A font counts as present only when a local file's absolute path equals the
                // control's path exactly. A file of the same name elsewhere does not count.
                for (int j = 0; j < files.length; j++) {
                    File file = files[j];
                    if (textControl.getmFontPath() == null || textControl.getmFontPath().equals(""))
                        flagMath = true;
                    else if (textControl.getmFontPath().equals(file.getAbsolutePath())) {
                        flagMath = true;
                        break;
                    }
                }
                // Each missing path is kept once, even when several controls use it.
                if (!flagMath && !fontPaths.contains(textControl.getmFontPath())) {
                    fontPaths.add(textControl.getmFontPath());
                }
            }
        }
        // Matching is by substring, so every catalogue name contained in a needed path is added.
        // Entries with the same fileName collapse into one key, and the last one matched wins.
        for (int i = 0; i < fontPaths.size(); i++) {
            for (int j = 0; j < fontLists.size(); j++) {
                if (fontPaths.get(i).contains(fontLists.get(j).fileName)) {
                    downPaths.put(fontLists.get(j).fileName, fontLists.get(j).path);
                }
            }
        }
        return downPaths;
    }

    private void downloadFont(HashMap<String, String> fontPaths, TemplatePrintPropertyItem templatePrintPropertyItem) {
        // An empty or null map means no dialog, no thread and no reload of the template.
        if (fontPaths == null || fontPaths.size() == 0)
            return;
        // A one-element array lets the inner runnables create the dialog and read it later, since
        // captured locals must be effectively final. Its max equals the number of fonts, one step
        // per downloaded entry.
        ProgressDialog[] dialogT = {null};
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialogT[0] = new ProgressDialog(getActivity());
                dialogT[0].setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//设置风格为水平进度条
                dialogT[0].setTitle("加载字体库...");//设置标题
                dialogT[0].setCancelable(false);
                dialogT[0].setCanceledOnTouchOutside(false);
                dialogT[0].show();
                dialogT[0].setMax(fontPaths.size());
            }
        });
        //设置保存路径
        final String rootPath = ConstantClass.ROOT_PATH + "/fonts";
        File file = new File(rootPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Downloads run off the UI thread, and both progress updates and the final reload are
        // posted back with runOnUiThread.
        new Thread() {

            @Override
            public void run() {
                URL url;
                try {
                    for (HashMap.Entry<String, String> entry : fontPaths.entrySet()) {
                        File fontFile = new File(rootPath, entry.getKey());
                        // Keeps every write inside the fonts folder. A name that resolves
                        // elsewhere, such as one containing "..", is skipped and does not advance
                        // the progress bar.
                        if (!isInsideFolder(file, fontFile)) {
                            continue;
                        }
                        url = new URL("https://fonts.example:8088" + entry.getValue());
                        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                        //设置超时时间
                        urlConnection.setConnectTimeout(5000);
                        // A connect or read timeout throws, and the outer catch then ends the
                        // whole loop.
                        urlConnection.setReadTimeout(10000);
                        urlConnection.connect();
                        // Only status 200 writes a file. Any other status still advances the
                        // progress but leaves nothing on disk.
                        if (urlConnection.getResponseCode() == 200) {
                            // A failed read or write removes the partial file, so the font is not
                            // taken as present locally and is downloaded again next time.
                            try (InputStream fis = urlConnection.getInputStream();
                                 FileOutputStream fos = new FileOutputStream(fontFile)) {
                                byte[] buffer = new byte[1024];
                                int len;
                                while ((len = fis.read(buffer)) != -1) {
                                    fos.write(buffer, 0, len);
                                }
                            } catch (IOException e) {
                                fontFile.delete();
                                // Rethrown so the outer catch stops the remaining downloads.
                                throw e;
                            }
                        }
                        urlConnection.disconnect();
                        // Progress is posted only while the fragment is attached to an activity
                        // that is not finishing.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialogT[0].incrementProgressBy(1);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // Any failure, including a rethrown write error, skips the remaining fonts but
                    // still falls through to close the dialog.
                    e.printStackTrace();
                }
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialogT[0].dismiss();
                            // Re-reads the template from its XML after the downloads, on the UI
                            // thread.
                            FileHandle.getTemplatePrintPropertyItemByPath(templatePrintPropertyItem.getXmlPath(), templatePrintPropertyItem, getActivity());
                        }
                    });
                }
            }
        }.start();
    }

    private static boolean isInsideFolder(File folder, File target) throws IOException {
        // The trailing separator stops a sibling such as "fonts2" from passing as inside "fonts".
        // Canonical paths resolve ".." and links before the comparison.
        String base = folder.getCanonicalPath() + File.separator;
        return target.getCanonicalPath().startsWith(base);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references, since the fragment can outlive its view.
        fragmentCloudRightListBinding = null;
    }

    public void ChangeCloudTemplateRightItemList(List<CloudTemplateRightItem> data) {
        try {
            // Refills the list object the adapter holds instead of replacing it, so the adapter
            // sees the new rows.
            CloudTemplateRightItemList.clear();
            CloudTemplateRightItemList.addAll(data);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        cloudTemplateRightAdapter.notifyDataSetChanged();
                        // Scrolls to the first checked item, or to the top when none is checked.
                        int checkedIndex = 0;
                        for (int i = 0; i < CloudTemplateRightItemList.size(); i++) {
                            if (CloudTemplateRightItemList.get(i).getIsCheck()) {
                                checkedIndex = i;
                                break;
                            }
                        }
                        // After onDestroyView the binding is null, and the resulting exception is
                        // caught and ignored.
                        fragmentCloudRightListBinding.listViewCloudRight.setSelection(checkedIndex);
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    public void setFontItem(ArrayList<FontItem> fontItemsList) {
        // Stores the caller's list reference without copying it, so later changes made through
        // that reference are seen here.
        this.fontLists = fontItemsList;
    }

}
