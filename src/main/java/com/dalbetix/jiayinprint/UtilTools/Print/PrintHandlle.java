/*
 * Runs a label print job over either BLE or classic Bluetooth. print() checks runtime permissions
 * for the API level, then printhand() picks a path by ConstantClass.bluetoothType. Each path first
 * requires a template with controls and Bluetooth switched on, then finds, binds or reconnects a
 * printer and asks for a copy count. A worker thread then draws every good once per copy onto one
 * reused canvas, turns the bitmap into bytes with PrintUnit, sends them, and waits for a
 * write-complete or printer-status signal or a timeout. The volatile flags NotifyReturn and
 * isCanclePrint carry state between UI or Bluetooth callbacks and that worker, while the printer
 * and offsets live in static ConstantClass fields.
 */
package com.dalbetix.jiayinprint.UtilTools.Print;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.cncom.app.okpermission.PermissionLauncher;
import com.dalbetix.jiayinprint.DataItem.DeviceItem;
import com.dalbetix.jiayinprint.DataItem.GoodToControllClass;
import com.dalbetix.jiayinprint.DataItem.TemplatePrintPropertyItem;
import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.FastBleHandle;
import com.dalbetix.jiayinprint.UtilTools.FileHandle.FileHandle;
import com.dalbetix.jiayinprint.UtilTools.GoodInfoToControlHandle;
import com.dalbetix.jiayinprint.UtilTools.HomePrintOpearate;
import com.dalbetix.jiayinprint.UtilTools.Interface.ConnectCallback;
import com.dalbetix.jiayinprint.UtilTools.Interface.MyBleScanCallback;
import com.dalbetix.jiayinprint.UtilTools.Interface.NotifyCallback;
import com.dalbetix.jiayinprint.UtilTools.Interface.WriteCallback;
import com.dalbetix.jiayinprint.UtilTools.JsonHandle.Offset;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.OffsetHandle;
import com.dalbetix.jiayinprint.activity.DeviceListActivity;
import com.dalbetix.jiayinprint.activity.TemplateListActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;

//打印处理类，主要用于处理打印逻辑（连接、发送打印命令）
public class PrintHandlle {

    /**
     * Host screen used to build dialogs and toasts, to post work back to the UI thread, and to
     * start the template-list, device-list and settings screens.
     */
    private FragmentActivity activity;
    /**
     * Goods to print, each printed once per requested copy; the list size times the copy count
     * sets the progress bar maximum.
     */
    private ArrayList<GoodToControllClass> goodToControllClasses;
    /**
     * Template whose base controls are refilled for each good before the canvas is redrawn; its
     * offset and print direction are also read from here.
     */
    private TemplatePrintPropertyItem templatePrintPropertyItem;
    /**
     * Last printer status value. The BLE notify callback or the classic polling loop writes it,
     * and the worker resets it to 0 before each label and waits for it to become 1. It is volatile
     * so the worker thread sees writes made on other threads.
     */
    private volatile int NotifyReturn;
    /**
     * Set by the progress dialog's cancel button on the UI thread and read by the print worker
     * between labels and inside its wait loops.
     */
    private volatile boolean isCanclePrint;
    /**
     * Optional; when set, it is told that the job finished after each worker run ends.
     */
    private PrintSucessInterface printSucessInterface;

    /**
     * Stores the job inputs and applies the template offset; it opens no Bluetooth connection,
     * which only starts when print() is called.
     */
    public PrintHandlle(ArrayList<GoodToControllClass> goodToControll_list, TemplatePrintPropertyItem templatePrintPropertyItem, FragmentActivity act, PrintSucessInterface printSucessInterface) {
        activity = act;
        isCanclePrint = false;
        NotifyReturn = 0;
        this.goodToControllClasses = goodToControll_list;
        this.templatePrintPropertyItem = templatePrintPropertyItem;
        this.printSucessInterface = printSucessInterface;

        // The offsets go into the static ConstantClass.offsetParam, so they outlive this object
        // and replace values left by an earlier job. When the template has no Offset, the previous
        // static values are kept.
        Offset offset = templatePrintPropertyItem.getOffset();
        if (offset != null) {
            try {
                // A null or empty string gives 0 and other text is parsed, e.g. "1.5" becomes
                // 1.5f. All four parses share one try block in the order bottom, top, right, left,
                // so non-numeric text such as a bad top value leaves bottom updated but top, right
                // and left at their old values.
                ConstantClass.offsetParam.offsetdown = offset.offsetbottom != null && !offset.offsetbottom.equalsIgnoreCase("") ? Float.parseFloat(offset.offsetbottom) : 0;
                ConstantClass.offsetParam.offsetup = offset.offsettop != null && !offset.offsettop.equalsIgnoreCase("") ? Float.parseFloat(offset.offsettop) : 0;
                ConstantClass.offsetParam.offsetright = offset.offsetright != null && !offset.offsetright.equalsIgnoreCase("") ? Float.parseFloat(offset.offsetright) : 0;
                ConstantClass.offsetParam.offsetleft = offset.offsetleft != null && !offset.offsetleft.equalsIgnoreCase("") ? Float.parseFloat(offset.offsetleft) : 0;
            } catch (Exception ex) {
                // A parse failure is only logged; the constructor still completes normally.
                ex.printStackTrace();
            }
        }
    }

    //选择打印份数
    private void printInfo() {
        //实例化Dialog的布局
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_printinfo, null);
        // Same copy-count layout as the classic dialog; its text is read only when the confirm
        // button is pressed.
        EditText printNumber = view.findViewById(R.id.printNumberEditText);

        new AlertDialog.Builder(activity).setTitle("打印").setView(view)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Empty input shows a toast and nothing is printed. Non-numeric input
                        // makes parseInt throw, and that is handled by the catch block further
                        // down. A count of 0 passes this check, but the copy loop then runs no
                        // iterations.
                        if (!printNumber.getText().toString().equals("")) {

                            ProgressDialog mProgress = new ProgressDialog(activity);
                            int number;
                            try {
                                number = Integer.parseInt(printNumber.getText().toString());

                                //初始化进度条
                                mProgress.setTitle("打印进度");
                                mProgress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                                // Example: 3 goods and 2 copies give a maximum of 6, and the
                                // worker's counter i moves the bar through 1 to 6.
                                mProgress.setMax(goodToControllClasses.size() * number);
                                mProgress.setCancelable(false);
                                mProgress.setCanceledOnTouchOutside(false);
                                mProgress.setButton2("取消打印", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // This only sets the flag. The worker checks it before
                                        // each copy and inside each wait loop, so a label already
                                        // being sent still goes out. The flag is cleared when a
                                        // print run starts, so a later print on this same object
                                        // runs in full.
                                        isCanclePrint = true;
                                    }
                                });
                                // Cleared before the dialog appears, so a cancel left over from a
                                // previous run on this object cannot stop the new one.
                                isCanclePrint = false;
                                mProgress.show();

                                // The notify subscription comes first and the worker starts only
                                // when it succeeds, so printer status bytes can reach NotifyReturn
                                // throughout the job. ConstantClass.DEVICEITEM must already hold
                                // the connected BLE device and its service and characteristic
                                // UUIDs.
                                FastBleHandle.getInstence().NotifyBle(ConstantClass.DEVICEITEM.getBleDevice(), ConstantClass.DEVICEITEM.getService_uuid(), ConstantClass.DEVICEITEM.getNotify_uuid(), new NotifyCallback() {
                                    @Override
                                    public void onNotifySuccess() {
                                        // The sending loop sleeps while it waits on the printer,
                                        // so it runs on its own thread to keep the UI thread free.
                                        Thread thread = new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    //逐条打印（打印所有商品）
                                                    GoodInfoToControlHandle goodInfoToControlHandle = new GoodInfoToControlHandle();
                                                    // One renderer serves the whole job: initData runs
                                                    // once, and each label only refreshes the shared
                                                    // canvas after the controls are refilled.
                                                    HomePrintOpearate homePrintOpearate = new HomePrintOpearate();
                                                    //由于画布是多个打印对象复用，所以初始化只调用一次
                                                    homePrintOpearate.initData(templatePrintPropertyItem);
                                                    // A 1-based progress counter that keeps counting
                                                    // across all goods and copies, instead of restarting
                                                    // for each good.
                                                    int i = 1;
                                                    // The outer loop walks the goods and the inner loop
                                                    // repeats one good number times. A cancel breaks the
                                                    // inner loop first, then the check after it leaves
                                                    // the outer loop.
                                                    for (int k = 0; k < goodToControllClasses.size(); k++) {
                                                        //重复打印n份
                                                        for (int j = 0; j < number; j++) {
                                                            //取消打印
                                                            if (isCanclePrint)
                                                                break;
                                                            // The controls are refilled for every copy, even
                                                            // when the same good repeats, before the canvas is
                                                            // redrawn from them.
                                                            goodInfoToControlHandle.resetControllerByGood(templatePrintPropertyItem.getBaseControls(), goodToControllClasses.get(k));
                                                            homePrintOpearate.refreshCanvasPrint();
                                                            PrintUnit printUnit = new PrintUnit();
                                                            // PrintUnit turns the freshly drawn bitmap into the
                                                            // byte stream for the printer, using the template's
                                                            // print direction.
                                                            byte[] byteData = printUnit.getSendData(homePrintOpearate.getmBitmap(), templatePrintPropertyItem.getPrintDirect());
                                                            // Clearing the status before sending keeps a 1 left
                                                            // from the previous label from ending this label's
                                                            // wait at once.
                                                            NotifyReturn = 0;
                                                            //58b打印机不拆分发送
                                                            if (ConstantClass.DEVICEITEM != null && ConstantClass.DEVICEITEM.getBluetoothName().toLowerCase().contains("58b")) {
                                                                // A one-element array lets the anonymous write
                                                                // callback flip the flag while the worker polls it.
                                                                boolean[] isFinish = new boolean[]{false};
                                                                FastBleHandle.getInstence().writeBleNotSplit(
                                                                        ConstantClass.DEVICEITEM.getBleDevice(),
                                                                        ConstantClass.DEVICEITEM.getService_uuid(),
                                                                        ConstantClass.DEVICEITEM.getWrite_uuid(),
                                                                        byteData,
                                                                        new WriteCallback() {
                                                                            @Override
                                                                            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                                                                // Completion is taken as the moment the reported
                                                                                // current count equals the total count.
                                                                                if (total == current) {
                                                                                    isFinish[0] = true;
                                                                                }
                                                                            }

                                                                            @Override
                                                                            public void onWriteFailed(BleException exception) {

                                                                            }
                                                                        });
                                                                // Polls every 10 ms and gives up once m exceeds 600,
                                                                // that is after 601 sleeps or about 6 s; a finished
                                                                // write or a cancel ends it sooner.
                                                                int m = 0;
                                                                while (true) {
                                                                    if (isFinish[0]) {
                                                                        break;
                                                                    }
                                                                    try {
                                                                        Thread.sleep(10);
                                                                    } catch (InterruptedException e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                    if (isCanclePrint) {
                                                                        break;
                                                                    }
                                                                    m++;
                                                                    if (m > 600) {
                                                                        break;
                                                                    }
                                                                }
                                                            } else {
                                                                // The non-58b path sends with the splitting write;
                                                                // completion is judged only from the notify byte, so
                                                                // both write callbacks are empty.
                                                                FastBleHandle.getInstence().WriteBle(
                                                                        ConstantClass.DEVICEITEM.getBleDevice(),
                                                                        ConstantClass.DEVICEITEM.getService_uuid(),
                                                                        ConstantClass.DEVICEITEM.getWrite_uuid(),
                                                                        byteData,
                                                                        new WriteCallback() {
                                                                            @Override
                                                                            public void onWriteFailed(BleException exception) {

                                                                            }

                                                                            @Override
                                                                            public void onWriteSuccess(int current, int total, byte[] justWrite) {

                                                                            }
                                                                        });
                                                                //判断打印是否完成并且有返回（打印完成返回时通知返回值是0x01）
                                                                int m = 0;
                                                                // Checks every 300 ms and gives up once m exceeds
                                                                // 20, about 21 sleeps or 6.3 s. After a timeout the
                                                                // next label is sent anyway.
                                                                while (true) {
                                                                    if (NotifyReturn == 1) {
                                                                        break;
                                                                    }
                                                                    try {
                                                                        Thread.sleep(300);
                                                                    } catch (InterruptedException e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                    if (isCanclePrint) {
                                                                        break;
                                                                    }
                                                                    m++;
                                                                    if (m > 20) {
                                                                        break;
                                                                    }
                                                                }
                                                            }
                                                            //进度条递增1
                                                            mProgress.setProgress(i);
                                                            i++;
                                                        }
                                                        //取消打印
                                                        if (isCanclePrint)
                                                            break;
                                                    }
                                                } catch (Exception ex) {
                                                    activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            Toast.makeText(activity, ex.getMessage(), Toast.LENGTH_SHORT).show();
                                                        }
                                                    });
                                                }
                                                //停止notify
                                                FastBleHandle.getInstence().StopNotifyBle(ConstantClass.DEVICEITEM.getBleDevice(), ConstantClass.DEVICEITEM.getService_uuid(), ConstantClass.DEVICEITEM.getNotify_uuid());
                                                mProgress.dismiss();
                                                // The callback receives true in every one of those
                                                // cases, so it marks the end of the run rather than
                                                // confirming that each label printed.
                                                if (printSucessInterface != null)
                                                    printSucessInterface.isSucess(true);
                                            }
                                        });
                                        thread.start();
                                    }

                                    @Override
                                    public void onFailureSuccess(BleException exception) {
                                        // If the subscription fails, no worker starts: the
                                        // progress dialog closes, the error is shown, and the
                                        // success callback is not called.
                                        mProgress.dismiss();
                                        Toast.makeText(activity, exception.getDescription(), Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onCharacteristicChanged(byte[] data) {
                                        // Only the first byte of each notification is kept, and
                                        // only the value 1 ends the worker's wait.
                                        NotifyReturn = data[0];
                                    }
                                });
                            } catch (Exception e) {
                                // Reached by exceptions thrown before the worker starts, such as a
                                // non-numeric copy count from parseInt. It shows the message,
                                // stops notifications and closes the dialog.
                                e.printStackTrace();
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                });
                                FastBleHandle.getInstence().StopNotifyBle(ConstantClass.DEVICEITEM.getBleDevice(), ConstantClass.DEVICEITEM.getService_uuid(), ConstantClass.DEVICEITEM.getNotify_uuid());
                                mProgress.dismiss();
                            }
                        } else {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(activity, "份数不能为空", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                })
                .show();
    }


    //经典蓝牙
    private void printClassic() {
        // Without a template or with no controls, the template list opens for result code 1 and
        // this call stops; printing must be started again afterwards.
        if (templatePrintPropertyItem == null || templatePrintPropertyItem.getBaseControls() == null || templatePrintPropertyItem.getBaseControls().size() == 0) {
            Intent intent = new Intent(activity, TemplateListActivity.class);
            activity.startActivityForResult(intent, 1);
            return;
        }
        // The Bluetooth-enabled check goes through BleManager even on the classic path.
        if (!BleManager.getInstance().isBlueEnable()) {
            Toast.makeText(activity, "请在手机设置中打开蓝牙", Toast.LENGTH_SHORT).show();
            return;
        }
        // A printer counts as unbound when the stored MAC is null, empty or the text "空"; only
        // then does the user go through the power-on and device-setup flow.
        if (ConstantClass.DEVICEITEM.getBluetoothMacAddress() == null || ConstantClass.DEVICEITEM.getBluetoothMacAddress().equals("") || ConstantClass.DEVICEITEM.getBluetoothMacAddress().equals("空")) {
            LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            // With GPS location off, the user is sent to location settings and this call ends;
            // print has to be started again once it is on.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) == false) {
                Toast.makeText(activity, "请打开定位服务!", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(
                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                activity.startActivity(intent);
                return;
            }
            //长按启动提示
            new AlertDialog.Builder(activity)
                    .setTitle("选择框")
                    .setMessage("请长按打印机开机键，打开打印机")
                    .setPositiveButton("下一步", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //打开设置打印机页面
                            DefaultDeviceSetUtil defaultDeviceSetUtil = new DefaultDeviceSetUtil(activity, new DefaultDeviceSetUtil.DefaultDeviceSetInterface() {
                                @Override
                                public void isSetSucess(boolean isSucess, BluetoothDevice bluetoothDevice) {
                                    if (isSucess && bluetoothDevice != null) {
                                        connect(bluetoothDevice);
                                    } else {
                                        Intent intent = new Intent(activity, DeviceListActivity.class);
                                        activity.startActivity(intent);
                                    }
                                }
                            });
                            // Scanning starts before the default device is reset, in that order,
                            // and the outcome arrives later through isSetSucess.
                            defaultDeviceSetUtil.startScan();
                            defaultDeviceSetUtil.resetDefaultDevice();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
        } else {
            // For a bound printer the device is rebuilt from the stored MAC. The copy dialog opens
            // only when the socket flag and the device's own connected state both hold; otherwise
            // it reconnects first.
            BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ConstantClass.DEVICEITEM.getBluetoothMacAddress());
            if (ConstantClass.bluetoohOperate.socketIsCollect() && isConnectClassicBT(device))
                printInfoClassic();
            else
                connect(device);
        }
    }

    //判断经典蓝牙是否连接（反射方法）
    private boolean isConnectClassicBT(BluetoothDevice mDevice) {
        // Calls BluetoothDevice's isConnected by reflection, since the method is not part of the
        // public API. Any reflection failure is logged and gives false, which makes callers
        // reconnect.
        boolean result = false;
        try {
            Method isConnectedMethod = null;
            // Null parameter types select the no-argument overload, and a null argument array
            // invokes it with no arguments.
            isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected", (Class[]) null);
            boolean isConnected = (boolean) isConnectedMethod.invoke(mDevice, (Object[]) null);
            if (isConnected) {
                result = true;
            } else result = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //经典蓝牙连接
    private void connect(BluetoothDevice device) {
        //弹出提示框
        ProgressDialog progressDialogconnect = new ProgressDialog(activity);
        progressDialogconnect.setMessage("正在连接设备，请打开打印机");
        progressDialogconnect.setTitle("连接设备");
        progressDialogconnect.setCancelable(false);
        progressDialogconnect.setCanceledOnTouchOutside(false);
        progressDialogconnect.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialogconnect.show();

        // Only starts the connection; success is judged by polling isConnected, not by a callback.
        ConstantClass.bluetoohOperate.connect(device);

        //判断是否连接成功
        new Thread() {
            @Override
            public void run() {
                super.run();
                //连接等待
                int i = 0;
                // Polls every 100 ms and stops after 50 tries, about 5 s, or as soon as the link
                // reports connected.
                while (true) {
                    if (ConstantClass.bluetoohOperate.isConnected())
                        break;
                    try {
                        Thread.sleep(100);
                    } catch (Exception ex) {
                    }
                    i++;
                    if (i >= 50)
                        break;
                }
                // The result is handled on the UI thread and isConnected is read again, so a link
                // that came up just after the last poll still counts.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialogconnect.dismiss();
                        if (ConstantClass.bluetoohOperate.isConnected()) {
                            //保存为上次连接的设备(出货机)
                            DeviceItem deviceItem = new DeviceItem();
                            deviceItem.setBluetoothName(device.getName());
                            deviceItem.setBluetoothMacAddress(device.getAddress());
                            FileHandle.saveBindDeviceNameToXml(deviceItem);
                            ConstantClass.DEVICEITEM.setBluetoothMacAddress(device.getAddress());
                            ConstantClass.DEVICEITEM.setBluetoothName(device.getName());
                            printInfoClassic();
                        } else {
                            //连接失败
                            Toast.makeText(activity, device.getName() + "连接失败，请确认是否蓝牙配对", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }.start();
    }

    //选择打印份数
    private void printInfoClassic() {
        //实例化Dialog的布局
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_printinfo, null);
        EditText printNumber = view.findViewById(R.id.printNumberEditText);

        new AlertDialog.Builder(activity).setTitle("打印").setView(view)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The same input rules as the BLE dialog apply: empty input shows a toast,
                        // and non-numeric input is handled by the catch block below.
                        if (!printNumber.getText().toString().equals("")) {
                            ProgressDialog mProgress = new ProgressDialog(activity);
                            int number;
                            try {
                                number = Integer.parseInt(printNumber.getText().toString());

                                //初始化进度条
                                mProgress.setTitle("打印进度");
                                mProgress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                                mProgress.setMax(goodToControllClasses.size() * number);
                                mProgress.setCancelable(false);
                                mProgress.setCanceledOnTouchOutside(false);
                                mProgress.setButton2("取消打印", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        isCanclePrint = true;
                                    }
                                });
                                isCanclePrint = false;
                                mProgress.show();

                                // The classic path subscribes to nothing, so the worker starts at
                                // once and reads printer status by polling bluetoohOperate.
                                Thread thread = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            //逐条打印（打印所有商品）
                                            GoodInfoToControlHandle goodInfoToControlHandle = new GoodInfoToControlHandle();
                                            HomePrintOpearate homePrintOpearate = new HomePrintOpearate();
                                            //由于画布是多个打印对象复用，所以初始化只调用一次
                                            homePrintOpearate.initData(templatePrintPropertyItem);
                                            int i = 1;
                                            for (int k = 0; k < goodToControllClasses.size(); k++) {
                                                //重复打印n份
                                                for (int j = 0; j < number; j++) {
                                                    //取消打印
                                                    if (isCanclePrint)
                                                        break;
                                                    goodInfoToControlHandle.resetControllerByGood(templatePrintPropertyItem.getBaseControls(), goodToControllClasses.get(k));
                                                    homePrintOpearate.refreshCanvasPrint();
                                                    PrintUnit printUnit = new PrintUnit();
                                                    byte[] byteData = printUnit.getSendData(homePrintOpearate.getmBitmap(), templatePrintPropertyItem.getPrintDirect());
                                                    // Cleared before each label so a status value from
                                                    // the previous label cannot end this label's wait.
                                                    NotifyReturn = 0;
                                                    //判断是否是58B打印机
                                                    if (ConstantClass.DEVICEITEM != null && ConstantClass.DEVICEITEM.getBluetoothName().toLowerCase().contains("58b")) {
                                                        ConstantClass.bluetoohOperate.SendData(byteData);
                                                        //等待打印
                                                        int m = 0;
                                                        while (true) {
                                                            try {
                                                                Thread.sleep(100);
                                                                m++;
                                                            } catch (InterruptedException e) {
                                                                e.printStackTrace();
                                                            }
                                                            if (m > 2)
                                                                break;
                                                            if (isCanclePrint)
                                                                break;
                                                        }
                                                    } else {
                                                        // Cleared once more before sending on the non-58b
                                                        // path, which does wait for a status value.
                                                        NotifyReturn = 0;
                                                        //其他打印机配置
                                                        //发送打印数据
                                                        ConstantClass.bluetoohOperate.SendData(byteData);
                                                        //判断打印是否完成并且有返回（打印完成返回时通知返回值是0x01）
                                                        int m = 0;
                                                        while (true) {
                                                            // Like the BLE path, this wait gives up after about
                                                            // 6 s (13 checks of 500 ms); a printer state of 1 or
                                                            // a cancel ends it sooner.
                                                            if (NotifyReturn == 1) {
                                                                break;
                                                            }
                                                            try {
                                                                // The status is read and then reset to 0 in
                                                                // bluetoohOperate, so each reported value is used
                                                                // once. Because the read comes before the sleep, a 1
                                                                // found here ends the loop at the next check, 500 ms
                                                                // later.
                                                                NotifyReturn = ConstantClass.bluetoohOperate.getPrintstate();
                                                                ConstantClass.bluetoohOperate.setPrintstate(0);
                                                                Thread.sleep(500);
                                                            } catch (InterruptedException e) {
                                                                e.printStackTrace();
                                                            }
                                                            if (isCanclePrint)
                                                                break;
                                                            m++;
                                                            if (m > 12)
                                                                break;
                                                        }
                                                    }
                                                    //进度条递增1
                                                    mProgress.setProgress(i);
                                                    i++;
                                                }
                                                //取消打印
                                                if (isCanclePrint)
                                                    break;
                                            }
                                        } catch (Exception ex) {
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Toast.makeText(activity, ex.getMessage(), Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }
                                        // Unlike the BLE path there is no notification to stop;
                                        // the dialog closes and the callback receives true whether
                                        // the run finished, was cancelled or failed.
                                        mProgress.dismiss();
                                        if (printSucessInterface != null)
                                            printSucessInterface.isSucess(true);
                                    }
                                });
                                thread.start();
                            } catch (Exception e) {
                                e.printStackTrace();
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                });
                                // Reached by exceptions thrown before the worker starts, for
                                // example non-numeric copy input; no thread runs and the success
                                // callback is not called.
                                mProgress.dismiss();
                            }
                        } else {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(activity, "份数不能为空", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                })
                .show();
    }

    /**
     * The BLE counterpart of printClassic, with the same template and Bluetooth checks. An unbound
     * printer is found by scanning for 5 s and bound only when exactly one device turns up.
     */
    private void printBle() {
        //是否选择打印模板
        if (templatePrintPropertyItem == null || templatePrintPropertyItem.getBaseControls() == null || templatePrintPropertyItem.getBaseControls().size() == 0) {
            Intent intent = new Intent(activity, TemplateListActivity.class);
            activity.startActivityForResult(intent, 1);
            return;
        }
        //是否打开蓝牙
        if (!BleManager.getInstance().isBlueEnable()) {
            Toast.makeText(activity, "请在手机设置中打开蓝牙", Toast.LENGTH_SHORT).show();
            return;
        }
        //判断是否绑定出货机、是否连接
        if (ConstantClass.DEVICEITEM.getBluetoothMacAddress() == null || ConstantClass.DEVICEITEM.getBluetoothMacAddress().equals("") || ConstantClass.DEVICEITEM.getBluetoothMacAddress().equals("空")) {
            //未绑定
            LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            //判断定位服务是否打开
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) == false) {
                Toast.makeText(activity, "请打开定位服务!", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(
                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                activity.startActivity(intent);
                return;
            }
            // Built here but shown by the scan's onStart callback, and closed either when the scan
            // finishes or by the timer thread.
            ProgressDialog progressDialogScan = new ProgressDialog(activity);
            progressDialogScan.setMessage("正在扫描打印机，请打开打印机");
            progressDialogScan.setTitle("扫描设备");
            progressDialogScan.setCancelable(false);
            progressDialogScan.setCanceledOnTouchOutside(false);
            progressDialogScan.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Collects every device the scan reports; the timer thread reads it after the scan is
            // cancelled to decide whether to bind.
            ArrayList<BleDevice> bleDevices = new ArrayList<>();
            //长按启动提示
            new AlertDialog.Builder(activity)
                    .setTitle("选择框")
                    .setMessage("请长按打印机开机键，打开打印机")
                    .setPositiveButton("下一步", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The scan starts only after the user confirms that the printer is
                            // switched on.
                            FastBleHandle.getInstence().ScanBle(new MyBleScanCallback() {
                                @Override
                                public void onStart() {
                                    progressDialogScan.show();
                                }

                                @Override
                                public void onScanFinished() {
                                    progressDialogScan.dismiss();
                                }

                                @Override
                                public void onScanning(BleDevice bleDevice) {
                                    bleDevices.add(bleDevice);
                                }
                            });
                            // Sleeps five 1-second intervals before stopping the scan and choosing
                            // a device, so the scan time is fixed instead of waiting for
                            // onScanFinished.
                            Thread thread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    //扫描5秒后连接出货机
                                    int i = 0;
                                    while (true) {
                                        try {
                                            Thread.sleep(1000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        i++;
                                        if (i >= 5)
                                            break;
                                    }
                                    progressDialogScan.dismiss();
                                    FastBleHandle.getInstence().cancleBleScan();
                                    // Runs on the timer thread; connectDevice posts its UI work to
                                    // the UI thread itself.
                                    conectPrintDevice(bleDevices);
                                }
                            });
                            thread.start();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
        } else {
            //已绑定
            //是否连接
            if (FastBleHandle.getInstence().isConnected(ConstantClass.DEVICEITEM.getBluetoothMacAddress()))
                printInfo();
            else
                connectDevice(ConstantClass.DEVICEITEM.getBluetoothMacAddress());
        }
    }

    //开始打印
    public void print() {
        // From API 31 on, scanning and connecting need BLUETOOTH_CONNECT and BLUETOOTH_SCAN.
        // checkSelfPermission returns 0 when granted and -1 when denied, so any nonzero sum means
        // at least one is missing, e.g. 0 + -1 = -1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            int response = activity.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) + activity.checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN);
            if (response != 0) {
                // If the user grants, printing continues; if not, only a toast is shown and
                // nothing is printed.
                new PermissionLauncher().with(activity).granted(() -> {
                    printhand();
                }).denied(permissions -> {
                    Toast.makeText(activity, "扫描附近设备权限已禁止，请打开权限!", Toast.LENGTH_LONG).show();
                }).request(new String[]{Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN}, new String[]{"扫描附近设备"}, new String[]{"用于搜索打印机,连接打印机场景使用"});
            } else {
                printhand();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 to 30, Bluetooth scanning needs location permission, so the three
            // location permissions are checked with the same sum test.
            int response = activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) + activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) + activity.checkSelfPermission(Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
            if (response != 0) {
                new PermissionLauncher().with(activity).granted(() -> {
                    printhand();
                }).denied(permissions -> {
                    Toast.makeText(activity, "位置信息权限已禁止，请打开权限!", Toast.LENGTH_LONG).show();
                }).request(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS}, new String[]{"位置信息"}, new String[]{"用于搜索打印机,连接打印机场景使用"});
            } else {
                printhand();
            }
        } else {
            // Below API 23 permissions are granted at install time, so printing starts directly.
            printhand();
        }
    }

    /**
     * A bluetoothType of 0 selects BLE; any other value takes the classic path.
     */
    private void printhand() {

        //判断蓝牙类型，为ble则走ble打印，为classic则走classic蓝牙打印
        if (ConstantClass.bluetoothType == 0)
            printBle();
        else
            printClassic();
    }

    //连接打印机
    private void conectPrintDevice(ArrayList<BleDevice> bleDevices) {
        //连接出货机
        //判断扫描的打印机情况：1台则绑定并连接，0台或多台则去设置打印机
        if (bleDevices.size() == 1) {
            //只有1台，绑定、连接
            DeviceItem deviceItem = new DeviceItem();
            // The new binding goes both into a DeviceItem that is saved and into the static
            // ConstantClass.DEVICEITEM that later print calls read.
            deviceItem.setBluetoothName(bleDevices.get(0).getName());
            deviceItem.setBluetoothMacAddress(bleDevices.get(0).getMac());
            ConstantClass.DEVICEITEM.setBluetoothMacAddress(bleDevices.get(0).getMac());
            ConstantClass.DEVICEITEM.setBluetoothName(bleDevices.get(0).getName());
            // The lookup key is the name's first four characters in lower case, for example
            // "ABCD-01" becomes "abcd"; a shorter name is used whole and no name gives "".
            String name = bleDevices.get(0).getName() == null ? "" : bleDevices.get(0).getName();
            String deviceType = name.substring(0, Math.min(4, name.length())).toLowerCase();
            //读取各模板对应该打印机的偏移量
            if (ConstantClass.templatePrintPropertyItemPay.getInfoId() != null && !ConstantClass.templatePrintPropertyItemPay.getInfoId().equals("")) {
                OffsetHandle offsetHandle = new OffsetHandle(activity);
                Offset offset = new Offset();
                // Only templates with a non-empty info id get offsets loaded.
                offsetHandle.getTemplateoffset(ConstantClass.templatePrintPropertyItemPay.getInfoId(), deviceType, "zf", offset);
                ConstantClass.templatePrintPropertyItemPay.setOffset(offset);
            }
            if (ConstantClass.templatePrintPropertyItemGood.getInfoId() != null && !ConstantClass.templatePrintPropertyItemGood.getInfoId().equals("")) {
                OffsetHandle offsetHandle = new OffsetHandle(activity);
                Offset offset = new Offset();
                offsetHandle.getTemplateoffset(ConstantClass.templatePrintPropertyItemGood.getInfoId(), deviceType, "dz", offset);
                ConstantClass.templatePrintPropertyItemGood.setOffset(offset);
            }
            if (ConstantClass.templatePrintPropertyItemSmoke.getInfoId() != null && !ConstantClass.templatePrintPropertyItemSmoke.getInfoId().equals("")) {
                OffsetHandle offsetHandle = new OffsetHandle(activity);
                Offset offset = new Offset();
                offsetHandle.getTemplateoffset(ConstantClass.templatePrintPropertyItemSmoke.getInfoId(), deviceType, "zn", offset);
                ConstantClass.templatePrintPropertyItemSmoke.setOffset(offset);
            }
            // The binding is saved before connecting, so the printer stays bound even if the
            // connection that follows fails.
            FileHandle.saveBindDeviceNameToXml(deviceItem);
            connectDevice(bleDevices.get(0).getMac());
        } else {
            //扫描到0台或多台，去设置打印机
            Intent intent = new Intent(activity, DeviceListActivity.class);
            activity.startActivity(intent);
        }
    }

    //连接设备
    private void connectDevice(String mac) {
        // Posted to the UI thread because this is also called from the scan timer thread, and the
        // dialog and toasts must be created on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //弹出提示框
                ProgressDialog progressDialogconnect = new ProgressDialog(activity);
                progressDialogconnect.setMessage("正在连接设备，请打开打印机");
                progressDialogconnect.setTitle("连接设备");
                progressDialogconnect.setCancelable(false);
                progressDialogconnect.setCanceledOnTouchOutside(false);
                progressDialogconnect.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                // The spinner appears only when the connect attempt actually starts. A failure
                // shows the library's error text; success closes the spinner and opens the copy
                // dialog.
                FastBleHandle.getInstence().ConnectBle(mac, new ConnectCallback() {
                    @Override
                    public void onStartConnect() {
                        progressDialogconnect.show();
                    }

                    @Override
                    public void onFailedConnect(BleException exception) {
                        progressDialogconnect.dismiss();
                        Toast.makeText(activity, exception.getDescription(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccessConnect(BleDevice bleDevice) {
                        //打印
                        progressDialogconnect.dismiss();
                        printInfo();
                    }

                    @Override
                    public void onDisConnect(boolean isActiveDisConnected, BleDevice bleDevice) {

                    }
                });
            }
        });
    }

    //发送打印机参数设置命令
    public void send58BParamSetting(byte[] byteData) {
        // Sends raw setting bytes to the bound printer over classic Bluetooth, reconnecting first
        // when needed. The stored MAC must be a valid address, because getRemoteDevice throws
        // IllegalArgumentException on malformed input.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ConstantClass.DEVICEITEM.getBluetoothMacAddress());
        if (ConstantClass.bluetoohOperate.socketIsCollect() && isConnectClassicBT(device))
            ConstantClass.bluetoohOperate.SendData(byteData);
        else {
            //重连
            connect58bAndPrint(device, byteData);
        }
    }

    //58B重连并发送数据
    private void connect58bAndPrint(BluetoothDevice device, byte[] byteData) {
        //弹出提示框
        ProgressDialog progressDialogconnect = new ProgressDialog(activity);
        progressDialogconnect.setMessage("正在连接设备，请打开打印机");
        progressDialogconnect.setTitle("连接设备");
        progressDialogconnect.setCancelable(false);
        progressDialogconnect.setCanceledOnTouchOutside(false);
        progressDialogconnect.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialogconnect.show();
        ConstantClass.bluetoohOperate.connect(device);
        //判断是否连接成功
        new Thread() {
            @Override
            public void run() {
                super.run();
                //连接等待
                int i = 0;
                // Polls every 100 ms for up to 50 tries, about 5 s, before handing the result to
                // the UI thread.
                while (true) {
                    if (ConstantClass.bluetoohOperate.isConnected())
                        break;
                    try {
                        Thread.sleep(100);
                    } catch (Exception ex) {
                    }
                    i++;
                    if (i >= 50)
                        break;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialogconnect.dismiss();
                        if (ConstantClass.bluetoohOperate.isConnected()) {
                            //发送命令
                            ConstantClass.bluetoohOperate.SendData(byteData);
                        } else {
                            //连接失败
                            Toast.makeText(activity, device.getName() + "连接失败，请确认是否蓝牙配对", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }.start();
    }

    //打印成功回调
    public interface PrintSucessInterface {
        /**
         * Both worker paths call it with true once a run ends, including after a cancel or an
         * exception in the loop, but not when the job fails before its worker starts.
         */
        void isSucess(boolean isSucess);
    }
}
