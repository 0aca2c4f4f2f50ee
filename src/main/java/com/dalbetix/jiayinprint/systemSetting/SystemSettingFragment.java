/*
 * Builds the settings screen and wires each setting row to its action: opening the printer, font,
 * privacy and feedback screens, choosing a template to edit, editing per-template print offsets,
 * and pushing a printer driver file. The driver path runs from a row click through an admin check
 * into downloadQudong, going through connectDevice first when the bound printer is not already
 * connected. downloadQudong fetches the file over HTTP on a worker thread, then writes a 3-byte
 * length command followed by the file bytes over BLE. Printer identity, template state and the BLE
 * packet split size all live in shared static state in ConstantClass and BleManager.
 */
package com.dalbetix.jiayinprint.systemSetting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.dalbetix.jiayinprint.DataItem.TemplatePropertyItem;
import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.FastBleHandle;
import com.dalbetix.jiayinprint.UtilTools.GoodInfoToControlHandle;
import com.dalbetix.jiayinprint.UtilTools.Interface.ConnectCallback;
import com.dalbetix.jiayinprint.UtilTools.Interface.WriteCallback;
import com.dalbetix.jiayinprint.UtilTools.JsonHandle.Offset;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.OffsetHandle;
import com.dalbetix.jiayinprint.activity.DeviceListActivity;
import com.dalbetix.jiayinprint.activity.FeedBackActivity;
import com.dalbetix.jiayinprint.activity.FontListActivity;
import com.dalbetix.jiayinprint.activity.PaintTemplateActivity;
import com.dalbetix.jiayinprint.activity.ProvitysActivity;
import com.dalbetix.jiayinprint.databinding.FragmentSystemSettingBinding;
import com.leon.lib.settingview.LSettingItem;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SystemSettingFragment extends Fragment {

    private SystemSettingViewModel systemSettingViewModel;
    /**
     * Set in onCreateView and cleared in onDestroyView, so it may only be used while the fragment
     * has a view.
     */
    private FragmentSystemSettingBinding binding;

    /**
     * Inflates the layout and attaches one click handler per setting row; the handlers only start
     * activities or show dialogs, so nothing else runs until a row is tapped.
     */
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Scoped to this fragment, so the view model lives as long as the fragment rather than the
        // hosting activity.
        systemSettingViewModel =
                new ViewModelProvider(this).get(SystemSettingViewModel.class);

        binding = FragmentSystemSettingBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // Each navigation row starts its screen with a plain intent and passes no extras.
        binding.printerBinding.setmOnLSettingItemClick(new LSettingItem.OnLSettingItemClick() {
            @Override
            public void click() {
                Intent intent = new Intent(getContext(), DeviceListActivity.class);
                startActivity(intent);
            }
        });

        binding.fontSetting.setmOnLSettingItemClick(new LSettingItem.OnLSettingItemClick() {
            @Override
            public void click() {
                Intent intent = new Intent(getContext(), FontListActivity.class);
                startActivity(intent);
            }
        });

        binding.privacy.setmOnLSettingItemClick(new LSettingItem.OnLSettingItemClick() {
            @Override
            public void click() {
                Intent intent = new Intent(getContext(), ProvitysActivity.class);
                startActivity(intent);
            }
        });

        // Driver update: checks that a printer is bound and Bluetooth is on, asks for the admin
        // account, then picks a firmware file from the printer name and sends it, connecting first
        // if needed.
        binding.qudong.setmOnLSettingItemClick(new LSettingItem.OnLSettingItemClick() {
            @Override
            public void click() {

                // A printer counts as unbound when its stored MAC is null, empty, or the
                // placeholder string "空"; the null test comes first so the equals calls never run
                // on null.
                if (ConstantClass.DEVICEITEM.getBluetoothMacAddress()==null||ConstantClass.DEVICEITEM.getBluetoothMacAddress().equals("")||ConstantClass.DEVICEITEM.getBluetoothMacAddress().equals("空")){
                    Toast.makeText(getContext(),"请先绑定打印机",Toast.LENGTH_SHORT).show();
                    return;
                }

                // Stops before the admin prompt when Bluetooth is off, since both connecting and
                // writing need it.
                if (!BleManager.getInstance().isBlueEnable()){
                    Toast.makeText(getActivity(),"请在手机设置中打开蓝牙",Toast.LENGTH_SHORT).show();
                    return;
                }

                //输入管理员账号
                final EditText inputServer = new EditText(getContext());
                inputServer.setHint(new SpannableString("请输入管理员账号"));
                // Confirm runs the whole check-and-send path; Cancel only resets the BLE write
                // split size.
                new AlertDialog.Builder(getContext()).setTitle("请输入管理员账号").setView(inputServer).setPositiveButton("确定",
                        new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // The input is hashed with ConstantClass.sha256Hex and compared to
                                // a fixed hex digest, so the expected account appears in the code
                                // only in hashed form; on a mismatch nothing is sent.
                                if (!ConstantClass.sha256Hex(inputServer.getText().toString()).equals("ac0e7d037817094e9e0b4441f9bae3209d67b02fa484917065f71b16109a1a78")){
                                    Toast.makeText(getContext(), "管理员账号不正确!", Toast.LENGTH_LONG).show();
                                    return;
                                }

                                String fileName;
                                // Matching is by lowercase substring and the first match wins,
                                // checked in the order ep88, ep68, ep58, ep16; for example a name
                                // "EP58-A1" becomes "ep58-a1" and selects EP58.bin, while a name
                                // matching none falls back to EPQITA.bin.
                                if (ConstantClass.DEVICEITEM.getBluetoothName().toLowerCase().contains("ep88")){
                                    fileName = "EP88.bin";
                                }else if (ConstantClass.DEVICEITEM.getBluetoothName().toLowerCase().contains("ep68")){
                                    fileName = "EP68.bin";
                                }else if (ConstantClass.DEVICEITEM.getBluetoothName().toLowerCase().contains("ep58")){
                                    fileName = "EP58.bin";
                                }else if (ConstantClass.DEVICEITEM.getBluetoothName().toLowerCase().contains("ep16")){
                                    // Only the EP16 branch lowers the BLE split write size, to 5,
                                    // before sending; the other models keep whatever split size is
                                    // currently set.
                                    BleManager.getInstance().setSplitWriteNum(5);
                                    fileName = "EP16.bin";
                                }else{
                                    fileName = "EPQITA.bin";
                                }

                                // The chosen file name is appended to a fixed download base.
                                String url = "https://downloads.example/printerpro/" + fileName;

                                // If the bound printer is already connected the download starts at
                                // once; otherwise connectDevice connects first and starts the same
                                // download only after a successful connection.
                                if (FastBleHandle.getInstence().isConnected(ConstantClass.DEVICEITEM.getBluetoothMacAddress())){
                                    downloadQudong(url);
                                }else{
                                    connectDevice(ConstantClass.DEVICEITEM.getBluetoothMacAddress(),url);
                                }
                            }
                        }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel sets the split write size back to 15, the value the EP16 branch
                        // lowers.
                        BleManager.getInstance().setSplitWriteNum(15);
                    }
                }).show();
            }
        });

        binding.contactUs.setmOnLSettingItemClick(new LSettingItem.OnLSettingItemClick() {
            @Override
            public void click() {
                Intent intent = new Intent(getContext(), FeedBackActivity.class);
                startActivity(intent);
            }
        });

        binding.moduleSelect.setmOnLSettingItemClick(new LSettingItem.OnLSettingItemClick() {
            @Override
            public void click() {
                // Offers the three template kinds; the chosen index (0 supermarket, 1 tobacco, 2
                // payment code) goes to moduleSelect.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("模板")
                        .setIcon(R.drawable.dialog_info)
                        .setSingleChoiceItems(new String[] { "超市", "烟草","收款码" }, 0, new DialogInterface.OnClickListener() {

                            // Picking an item closes the list at once, so a single tap both
                            // selects and acts; the preselected index 0 does nothing until it is
                            // tapped.
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                moduleSelect(which);
                            }
                        }).setNegativeButton("取消", (dialog, which) -> {

                }).show();

            }
        });

        binding.offsetSetting.setmOnLSettingItemClick(new LSettingItem.OnLSettingItemClick() {
            @Override
            public void click() {
                // Same three-item list as the template row, but the index goes to offset to edit
                // that template's print margins.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("模板")
                        .setIcon(R.drawable.dialog_info)
                        .setSingleChoiceItems(new String[] { "超市", "烟草","收款码" }, 0, new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                offset(which);
                            }
                        }).setNegativeButton("取消", (dialog, which) -> {

                }).show();
            }
        });

        return root;
    }

    /**
     * Connects to the printer at mac and starts downloading url only on success; a failure
     * dismisses the spinner and shows the BLE error text, and a later disconnect is ignored.
     */
    private void connectDevice(String mac,String url){
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The spinner cannot be dismissed by back or an outside touch, so it stays up
                // until the connect callback reports success or failure.
                ProgressDialog progressDialogconnect = new ProgressDialog(getActivity());
                progressDialogconnect.setMessage("正在连接设备，请打开打印机");
                progressDialogconnect.setTitle("连接设备");
                progressDialogconnect.setCancelable(false);
                progressDialogconnect.setCanceledOnTouchOutside(false);
                progressDialogconnect.setProgressStyle(ProgressDialog.STYLE_SPINNER);

                FastBleHandle.getInstence().ConnectBle(mac, new ConnectCallback() {
                    @Override
                    public void onStartConnect() {
                        // Shown only when the connect actually starts, not when the dialog is
                        // built.
                        progressDialogconnect.show();
                    }

                    @Override
                    public void onFailedConnect(BleException e) {
                        progressDialogconnect.dismiss();
                        Toast.makeText(getActivity(), e.getDescription(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccessConnect(BleDevice bleDevice) {
                        // The download starts from the success callback, so it never runs after a
                        // failed connect.
                        progressDialogconnect.dismiss();
                        downloadQudong(url);
                    }

                    @Override
                    public void onDisConnect(boolean isActiveDisConnected, BleDevice device) {

                    }
                });
            }
        });
    }

    /**
     * Downloads the driver file at urlPath into memory on a new thread, then sends it to the bound
     * printer over BLE in two writes: first its length as 3 bytes, then all the file bytes. The
     * horizontal progress dialog tracks the download and stays open until the last BLE packet is
     * written, a write fails, or the catch path runs.
     */
    private void downloadQudong(String urlPath)
    {
        final ProgressDialog dialog = new ProgressDialog(getContext()); // 进度条对话框
        // kept here: once the user leaves this screen getActivity() returns null on the download thread
        final Activity activity = getActivity();
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.show();
        // The network I/O runs on this new thread rather than the UI thread, and both BLE writes
        // are started from it.
        Thread thread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                HttpURLConnection conn = null;
                try {
                    final URL url = new URL(urlPath);
                    conn = (HttpURLConnection) url.openConnection();
                    // Connecting gives up after 5 seconds and each read after 10 seconds; either
                    // timeout lands in the catch below as a failed update.
                    conn.setConnectTimeout(5 * 1000);
                    conn.setReadTimeout(10000);

                    conn.connect();
                    // Only HTTP 200 proceeds; the else branch throws, so any other status shows
                    // the same update-failed toast as a network error.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        // getContentLength returns -1 when the server gives no length, which the
                        // check below rejects along with sizes above 0xFFFFFF (16,777,215), the
                        // most 3 bytes can hold.
                        int fileLength = conn.getContentLength();
                        //文件大小指令只有3个字节
                        if (fileLength < 0 || fileLength > 0xFFFFFF) {
                            conn.disconnect();
                            throw new IOException("Invalid content length: " + fileLength);
                        }
                        // The progress bar is sized in bytes, so each read chunk below moves it by
                        // exactly the bytes received.
                        dialog.setMax(fileLength);
                        // The length command is sent before any file byte is read, so the printer
                        // gets the size first.
                        byte lengthBytes[] = intToBytes(fileLength);
                        //发送文件大小指令
                        FastBleHandle.getInstence().WriteBle(ConstantClass.DEVICEITEM.getBleDevice(), ConstantClass.DEVICEITEM.getService_uuid(), ConstantClass.DEVICEITEM.getWrite_uuid(), lengthBytes, new WriteCallback() {
                            @Override
                            public void onWriteSuccess(int current, int total, byte[] justWrite) {

                            }

                            @Override
                            public void onWriteFailed(BleException exception) {
                                dialog.dismiss();
                                Toast.makeText(activity, exception.getDescription(), Toast.LENGTH_SHORT).show();
                            }
                        });
                        InputStream stream = conn.getInputStream();
                        // The whole file is buffered so it can be handed to a single BLE write;
                        // its size is bounded by the 0xFFFFFF check above.
                        byte[] dataAll = new byte[fileLength];
                        int off = 0;
                        byte[] buffer = new byte[1024];
                        int len;
                        // Reads up to 1,024 bytes at a time and copies each chunk to the next free
                        // position, off, in dataAll.
                        while ((len = stream.read(buffer)) != -1) {
                            // Stops with an error if the server sends more bytes than it declared,
                            // which would otherwise overrun dataAll; e.g. with fileLength 1,500
                            // and off 1,024, a 1,024-byte read exceeds the 476 bytes left.
                            if (len > fileLength - off) {
                                stream.close();
                                conn.disconnect();
                                throw new IOException("Response exceeds content length");
                            }
                            dialog.incrementProgressBy(len);
                            System.arraycopy(buffer, 0, dataAll, off, len);
                            off += len;
                        }
                        //发送文件数据
                        FastBleHandle.getInstence().WriteBle(ConstantClass.DEVICEITEM.getBleDevice(), ConstantClass.DEVICEITEM.getService_uuid(), ConstantClass.DEVICEITEM.getWrite_uuid(), dataAll, new WriteCallback() {
                            // The library splits the data into packets and calls this once per
                            // packet with current and total packet counts.
                            @Override
                            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                // the last packet is written: only now has the printer the whole file
                                if (current == total) {
                                    dialog.dismiss();
                                    Toast.makeText(activity, "数据发送完成", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onWriteFailed(BleException exception) {
                                // A data-write failure ends the transfer with the BLE error text
                                // in place of the completion toast.
                                dialog.dismiss();
                                Toast.makeText(activity, exception.getDescription(), Toast.LENGTH_SHORT).show();
                            }
                        });

                        // Closed only after the data write has been started; by then dataAll
                        // already holds every byte.
                        stream.close();
                    } else {
                        throw new IOException("HTTP " + conn.getResponseCode());
                    }
                    conn.disconnect();

                } catch (Exception e) {
                    e.printStackTrace();
                    // conn is still null when the URL could not be parsed or opened, so disconnect
                    // is called only when a connection object exists.
                    if (conn != null) {
                        conn.disconnect();
                    }
                    // Toast must be shown on the UI thread
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            Toast.makeText(activity, "更新失败，请确认网络正常", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
        thread.start();

    }

    /**
     * Shows the four print offsets of one template in a dialog and saves edits both to storage and
     * to the in-memory template in ConstantClass. Stored values are 8 times the shown values: a
     * stored "24" shows as 3, and entering 3 saves "24".
     */
    private void offset(int which){
        try {
            // Each template's offsets are kept under its own key: "dz" for index 0, "zn" for 1,
            // "df" for 2; any other index leaves offset as newly built and keeps the generic
            // title.
            OffsetHandle offsetHandle = new OffsetHandle(getActivity());
            Offset offset = new Offset();
            String title = "模板偏移量";
            if (which==0){
                offsetHandle.offsetGet(offset,"dz");
                title = "超市模板偏移量";
            }else if (which==1){
                offsetHandle.offsetGet(offset,"zn");
                title = "卷烟模板偏移量";
            }else if (which==2){
                offsetHandle.offsetGet(offset,"df");
                title = "收付款模板偏移量";
            }

            View offsetView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_offset, null);

            EditText editup = offsetView.findViewById(R.id.edit_up);
            EditText edithdown = offsetView.findViewById(R.id.edit_down);
            EditText editleft = offsetView.findViewById(R.id.edit_left);
            EditText editright = offsetView.findViewById(R.id.edit_right);
            int top = 0;
            int bottom = 0;
            int left = 0;
            int right = 0;

            try {
                // Integer division truncates, so a stored "20" shows as 2 and is saved back as 16
                // if confirmed unchanged. A missing or non-numeric value throws here and leaves
                // that field and the ones after it at 0.
                top = Integer.parseInt(offset.offsettop)/8;
                bottom = Integer.parseInt(offset.offsetbottom)/8;
                left = Integer.parseInt(offset.offsetleft)/8;
                right = Integer.parseInt(offset.offsetright)/8;
            }catch (Exception e){

            }

            editup.setText(String.valueOf(top));
            edithdown.setText(String.valueOf(bottom));
            editleft.setText(String.valueOf(left));
            editright.setText(String.valueOf(right));

            String finalTitle = title;
            new AlertDialog.Builder(getActivity()).setTitle(finalTitle).setView(offsetView).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialogInterfacee, int i) {
                    try {
                        // All four fields are parsed before any offset field is changed, so one
                        // non-integer entry shows the toast and leaves both storage and the
                        // template untouched.
                        int ups = Integer.parseInt(editup.getText().toString());

                        ups = ups*8;
                        int downs = Integer.parseInt(edithdown.getText().toString())*8;
                        int lefts = Integer.parseInt(editleft.getText().toString())*8;
                        int rights = Integer.parseInt(editright.getText().toString())*8;

                        offset.offsettop = String.valueOf(ups);
                        offset.offsetbottom = String.valueOf(downs);
                        offset.offsetleft = String.valueOf(lefts);
                        offset.offsetright = String.valueOf(rights);

                        // which here is offset's template index, not the button index i; the saved
                        // offset also replaces the matching in-memory template's offset, so memory
                        // and storage agree.
                        if (which==0){
                            offsetHandle.offsetSave(offset,"dz");
                            ConstantClass.templatePrintPropertyItemGood.setOffset(offset);

                        }else if (which==1){
                            offsetHandle.offsetSave(offset,"zn");
                            ConstantClass.templatePrintPropertyItemSmoke.setOffset(offset);

                        }else if (which==2){
                            offsetHandle.offsetSave(offset,"df");
                            ConstantClass.templatePrintPropertyItemPay.setOffset(offset);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Reached when any field is empty or not an integer, including numbers too
                        // large for int.
                        Toast.makeText(getActivity(), "请输入整数", Toast.LENGTH_SHORT).show();
                    }
                }
            }).show();
        }catch (Exception e){
            // Errors while loading offsets or building the dialog are only logged, and then no
            // dialog appears.
            e.printStackTrace();
        }
    }

    /**
     * Opens the template editor for template kind i (0 supermarket, 1 tobacco, 2 payment code)
     * only when that template has a bitmap; otherwise it shows a toast asking the user to choose
     * one first. Any other i does nothing.
     */
    private void moduleSelect( int i){
        try {
            if (i==0){
                if (ConstantClass.templatePrintPropertyItemGood.getBitmap()!=null){
                    Intent intent = new Intent(getActivity(), PaintTemplateActivity.class);
                    // The editor receives a new TemplatePropertyItem copied field by field from
                    // the shared template, sent as the extra "TemplatePropertyItem".
                    TemplatePropertyItem templatePropertyItem = new TemplatePropertyItem();
                    templatePropertyItem.setTemplatePath(ConstantClass.templatePrintPropertyItemGood.getXmlPath());
                    templatePropertyItem.setHeight(ConstantClass.templatePrintPropertyItemGood.getHeight());
                    templatePropertyItem.setLenght(ConstantClass.templatePrintPropertyItemGood.getLenght());
                    templatePropertyItem.setPrintDirect(ConstantClass.templatePrintPropertyItemGood.getPrintDirect());
                    templatePropertyItem.setName(ConstantClass.templatePrintPropertyItemGood.getName());
                    templatePropertyItem.setInfoID(ConstantClass.templatePrintPropertyItemGood.getInfoId());

                    // The bitmap is turned into PNG bytes so it can travel inside the intent
                    // extra; PNG is lossless, so no pixel data is lost.
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    ConstantClass.templatePrintPropertyItemGood.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, baos);
                    templatePropertyItem.setBitmapByte( baos.toByteArray());
                    templatePropertyItem.setOffset(ConstantClass.templatePrintPropertyItemGood.getOffset());
                    intent.putExtra("TemplatePropertyItem",templatePropertyItem);
                    startActivity(intent);
                }else{
                    Toast.makeText(getActivity(),"请选择超市模板！",Toast.LENGTH_LONG).show();
                }

            }else if (i==1){
                // Same copy as the supermarket branch, taken from the tobacco template.
                if (ConstantClass.templatePrintPropertyItemSmoke.getBitmap()!=null){
                    Intent intent = new Intent(getActivity(), PaintTemplateActivity.class);
                    TemplatePropertyItem templatePropertyItem = new TemplatePropertyItem();
                    templatePropertyItem.setTemplatePath(ConstantClass.templatePrintPropertyItemSmoke.getXmlPath());
                    templatePropertyItem.setHeight(ConstantClass.templatePrintPropertyItemSmoke.getHeight());
                    templatePropertyItem.setLenght(ConstantClass.templatePrintPropertyItemSmoke.getLenght());
                    templatePropertyItem.setPrintDirect(ConstantClass.templatePrintPropertyItemSmoke.getPrintDirect());
                    templatePropertyItem.setName(ConstantClass.templatePrintPropertyItemSmoke.getName());
                    templatePropertyItem.setInfoID(ConstantClass.templatePrintPropertyItemSmoke.getInfoId());

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    ConstantClass.templatePrintPropertyItemSmoke.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, baos);
                    templatePropertyItem.setBitmapByte( baos.toByteArray());
                    templatePropertyItem.setOffset(ConstantClass.templatePrintPropertyItemSmoke.getOffset());
                    intent.putExtra("TemplatePropertyItem",templatePropertyItem);
                    startActivity(intent);
                }else{
                    Toast.makeText(getActivity(),"请选择卷烟模板！",Toast.LENGTH_LONG).show();
                }

            }else if (i==2){
                if (ConstantClass.templatePrintPropertyItemPay.getBitmap()!=null){

                    Intent intent = new Intent(getActivity(), PaintTemplateActivity.class);
                    TemplatePropertyItem templatePropertyItem = new TemplatePropertyItem();
                    templatePropertyItem.setTemplatePath(ConstantClass.templatePrintPropertyItemPay.getXmlPath());
                    templatePropertyItem.setHeight(ConstantClass.templatePrintPropertyItemPay.getHeight());
                    templatePropertyItem.setLenght(ConstantClass.templatePrintPropertyItemPay.getLenght());
                    templatePropertyItem.setPrintDirect(ConstantClass.templatePrintPropertyItemPay.getPrintDirect());
                    templatePropertyItem.setName(ConstantClass.templatePrintPropertyItemPay.getName());
                    templatePropertyItem.setInfoID(ConstantClass.templatePrintPropertyItemPay.getInfoId());

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    ConstantClass.templatePrintPropertyItemPay.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, baos);
                    templatePropertyItem.setBitmapByte( baos.toByteArray());
                    templatePropertyItem.setOffset(ConstantClass.templatePrintPropertyItemPay.getOffset());
                    intent.putExtra("TemplatePropertyItem",templatePropertyItem);

                    // Only the payment-code branch also passes a GoodToControllClass extra built
                    // from ConstantClass.PayCode, and starts the editor for a result with request
                    // code 1 instead of a plain start.
                    GoodInfoToControlHandle goodInfoToControlHandle = new GoodInfoToControlHandle();

                    intent.putExtra("GoodToControllClass",goodInfoToControlHandle.getGoodToControllClassByPayCode(ConstantClass.PayCode));
                    startActivityForResult(intent,1);
                }else{
                    Toast.makeText(getActivity(),"请选择模板！",Toast.LENGTH_LONG).show();
                }

            }
        }catch (Exception e){
            // Any exception while building the intent is only logged, and no screen opens.
            e.printStackTrace();
        }
    }


    /**
     * Drops the binding once the view is destroyed so the fragment holds no references to the old
     * view hierarchy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    //int 值转byte数组
    private byte[] intToBytes ( int num) {
        // Packs the low 24 bits of num big-endian into 3 bytes and drops any higher bits, which is
        // why downloadQudong rejects lengths above 0xFFFFFF. For example 70,000 (0x011170) gives
        // {0x01, 0x11, 0x70}.
        byte[] data = new byte[3];

        //由高位到低位
        data[0] = (byte) ((num >> 16) & 0xFF);
        data[1] = (byte) ((num >> 8) & 0xFF);
        data[2] = (byte) (num & 0xFF);

        return data;
    }
}
