/*
 * Sends one command byte array to the saved BLE printer and hands the device's notified reply to a
 * SendSucessInterface. sendCMD() branches on ConstantClass.DEVICEITEM: with no saved MAC it checks
 * location, scans for about 5 s and adopts a single found device; with a MAC it either sends at
 * once or connects first. A successful connect in connectDevice() leads to send(), which enables
 * notifications, writes cmd, waits up to about 5 s for a reply in NotifyReturn, then stops
 * notifications. The reply, or null, arrives on the UI thread through receiveData; sendCMD()
 * itself always returns an empty string.
 */
package com.dalbetix.jiayinprint.UtilTools.Print;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.Toast;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.dalbetix.jiayinprint.DataItem.DeviceItem;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.FastBleHandle;
import com.dalbetix.jiayinprint.UtilTools.FileHandle.FileHandle;
import com.dalbetix.jiayinprint.UtilTools.Interface.ConnectCallback;
import com.dalbetix.jiayinprint.UtilTools.Interface.MyBleScanCallback;
import com.dalbetix.jiayinprint.UtilTools.Interface.NotifyCallback;
import com.dalbetix.jiayinprint.UtilTools.Interface.WriteCallback;
import com.dalbetix.jiayinprint.activity.DeviceListActivity;

import java.util.ArrayList;

public class DeviceParamSettingHandle {
    private Activity activity;
    /**
     * Bytes written unchanged to the write characteristic by send().
     */
    private byte[] cmd;
    /**
     * Reply bytes set by the notify callback and polled by send()'s worker thread, hence volatile;
     * null means no reply yet.
     */
    private volatile byte[] NotifyReturn;
    private SendSucessInterface sendSucessInterface;
    public DeviceParamSettingHandle(Activity activity, byte[] cmd, SendSucessInterface sendSucessInterface) {
        this.activity = activity;
        this.cmd=cmd;
        NotifyReturn=null;
        this.sendSucessInterface =sendSucessInterface;
    }

    public String sendCMD() {
        // No saved MAC, an empty one or the literal 空 all count as no device and lead to a scan.
        if (ConstantClass.DEVICEITEM.getBluetoothMacAddress() == null
                || ConstantClass.DEVICEITEM.getBluetoothMacAddress().equals("")
                || ConstantClass.DEVICEITEM.getBluetoothMacAddress().equals("空")) {
            //判断是否打开gps
            LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            // Scanning here is gated on the GPS provider; if it is off the user is sent to
            // location settings and nothing is scanned or sent.
            boolean gpsEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!gpsEnable) {
                Toast.makeText(activity, "请打开定位服务!", Toast.LENGTH_SHORT).show();
                //打开gps
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                activity.startActivity(intent);
                // Nothing is retried after settings open; a later sendCMD() call starts over.
                return "";
            }
            //搜索设备
            final ProgressDialog progressDialogScan = new ProgressDialog(activity);
            progressDialogScan.setMessage("正在扫描打印机，请打开打印机");
            progressDialogScan.setTitle("扫描设备");
            progressDialogScan.setCancelable(false);
            progressDialogScan.setCanceledOnTouchOutside(false);
            progressDialogScan.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Filled by the scan callback and read by the timer thread once the scan is cancelled.
            final ArrayList<BleDevice> bleDevices = new ArrayList<>();
            new AlertDialog.Builder(activity).setTitle("选择框")
                    .setMessage("请长按打印机开机键，打开打印机")
                    .setPositiveButton("下一步", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            FastBleHandle.getInstence().ScanBle(new MyBleScanCallback() {
                                @Override
                                public void onStart() {
                                    // onStart shows the scan dialog; onScanFinished and the timer
                                    // thread both dismiss it, whichever comes first.
                                    progressDialogScan.show();
                                }

                                @Override
                                public void onScanFinished() {
                                    progressDialogScan.dismiss();
                                }

                                @Override
                                public void onScanning(BleDevice result) {
                                    bleDevices.add(result);
                                }
                            });
                            // Timer thread: five one-second sleeps, about 5 s, then it stops the
                            // scan and picks a device from what was found, off the UI thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    int count = 0;
                                    while (true) {
                                        try {
                                            Thread.sleep(1000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        count++;
                                        if (count >= 5) {
                                            progressDialogScan.dismiss();
                                            FastBleHandle.getInstence().cancleBleScan();
                                            conectPrintDevice(bleDevices);
                                            break;
                                        }
                                    }
                                }
                            }).start();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        // Cancel does nothing, so receiveData is never called for this command.
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
        } else {
            //是否连接
            if (FastBleHandle.getInstence().isConnected(ConstantClass.DEVICEITEM.getBluetoothMacAddress())) {
                send();
            }else{
                connectDevice(ConstantClass.DEVICEITEM.getBluetoothMacAddress());
            }
        }

        // The result never comes back here; it arrives later through
        // SendSucessInterface.receiveData.
        return "";
    }
    /**
     * Needs ConstantClass.DEVICEITEM to hold a BLE device and service, notify and write UUIDs;
     * notifications are enabled before the write so a reply sent right after the write is not
     * missed.
     */
    private void send() {
        try {
            final ProgressDialog progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("数据发送");
            progressDialog.setTitle("参数设置");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();
            //设置通知
            FastBleHandle.getInstence().NotifyBle(ConstantClass.DEVICEITEM.getBleDevice(),
                    ConstantClass.DEVICEITEM.getService_uuid(),
                    ConstantClass.DEVICEITEM.getNotify_uuid(), new NotifyCallback() {
                        @Override
                        public void onNotifySuccess() {
                            //进一步发数据
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Cleared before the write so a reply left from an earlier
                                        // send on this instance is not taken as this command's
                                        // answer.
                                        NotifyReturn=null;
                                        // Write results are ignored; the code only waits for a
                                        // notification.
                                        FastBleHandle.getInstence().WriteBle(
                                                ConstantClass.DEVICEITEM.getBleDevice(),
                                                ConstantClass.DEVICEITEM.getService_uuid(),
                                                ConstantClass.DEVICEITEM.getWrite_uuid(),
                                                cmd, new WriteCallback() {
                                                    @Override
                                                    public void onWriteFailed(BleException exception) {
                                                    }
                                                    @Override
                                                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                                    }
                                                });
                                        // 等待设备返回数据，最多约5秒
                                        int count = 0;
                                        // Polls every 500 ms and breaks at once when a reply has
                                        // arrived; after 10 empty polls, about 5 s, it gives up
                                        // with NotifyReturn still null.
                                        while (true) {
                                            if(NotifyReturn==null){
                                                try {
                                                    Thread.sleep(500);
                                                    count++;
                                                }catch (InterruptedException e){
                                                    e.printStackTrace();
                                                }
                                                if (count<10){
                                                    continue;
                                                }
                                            }
                                            break;
                                        }
                                    } catch (final Exception e) {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                    // Notifications are stopped whether a reply came, the wait
                                    // timed out or an exception was shown.
                                    FastBleHandle.getInstence().StopNotifyBle(
                                            ConstantClass.DEVICEITEM.getBleDevice(),
                                            ConstantClass.DEVICEITEM.getService_uuid(),
                                            ConstantClass.DEVICEITEM.getNotify_uuid());
                                    //返回数据给调用函数
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressDialog.dismiss();
                                            if (sendSucessInterface !=null){
                                                // Receives the reply bytes, or null after a timeout.
                                                sendSucessInterface.receiveData(NotifyReturn);
                                            }
                                        }
                                    });
                                }
                            }).start();
                        }
                        // When notifications cannot be enabled nothing is written, and the
                        // callback gets NotifyReturn as it stands, null unless an earlier send on
                        // this instance stored a reply.
                        @Override
                        public void onFailureSuccess(BleException exception) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.dismiss();
                                    if (sendSucessInterface !=null){
                                        sendSucessInterface.receiveData(NotifyReturn);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onCharacteristicChanged(byte[] data) {
                           // Keeps only the latest notification; if several arrive, earlier ones
                           // may be overwritten before the poll sees them.
                           NotifyReturn=data;
                        }
                    });
        } catch (final Exception e) {
            // A failure while setting up notifications is shown as a Toast and notifications are
            // stopped; receiveData is not called on this path.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
            //断开通知
            FastBleHandle.getInstence().StopNotifyBle(
                    ConstantClass.DEVICEITEM.getBleDevice(),
                    ConstantClass.DEVICEITEM.getService_uuid(),
                    ConstantClass.DEVICEITEM.getNotify_uuid());
            return;
        }
    }
    /**
     * Exactly one scan result is adopted: its name and MAC go into ConstantClass.DEVICEITEM, so
     * later sendCMD() calls skip the scan, and into the saved XML, then it connects. With zero or
     * several results it opens DeviceListActivity instead, and this command is not sent.
     */
    private void conectPrintDevice(ArrayList<BleDevice> bleDevices) {
        if (bleDevices.size() == 1) {
            // A fresh DeviceItem carries only name and MAC for saving; the shared DEVICEITEM is
            // updated separately.
            DeviceItem deviceItem = new DeviceItem();
            deviceItem.setBluetoothName(bleDevices.get(0).getName());
            deviceItem.setBluetoothMacAddress(bleDevices.get(0).getMac());
            ConstantClass.DEVICEITEM.setBluetoothMacAddress(bleDevices.get(0).getMac());
            ConstantClass.DEVICEITEM.setBluetoothName(bleDevices.get(0).getName());
            //保存绑定设备
            FileHandle.saveBindDeviceNameToXml(deviceItem);
            //连接蓝牙
            connectDevice(bleDevices.get(0).getMac());
        } else {
            final Intent intent = new Intent(activity, DeviceListActivity.class);
            activity.startActivity(intent);
        }
    }
    /**
     * Posts to the UI thread because it is also called from the scan timer thread, and the dialog
     * and Toast need the UI thread.
     */
    private void connectDevice(final String Mac) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final ProgressDialog progressDialogconnect = new ProgressDialog(activity);
                progressDialogconnect.setMessage("正在连接设备，请打开打印机");
                progressDialogconnect.setTitle("连接设备");
                progressDialogconnect.setCancelable(false);
                progressDialogconnect.setCanceledOnTouchOutside(false);
                progressDialogconnect.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                //开始连接
                FastBleHandle.getInstence().ConnectBle(Mac, new ConnectCallback() {
                    @Override
                    public void onStartConnect() {
                        progressDialogconnect.show();
                    }
                    @Override
                    public void onFailedConnect(BleException exception) {
                        // On failure the command is dropped; the caller's receiveData is not
                        // called.
                        progressDialogconnect.dismiss();
                        Toast.makeText(activity, exception.getDescription(), Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onDisConnect(boolean isActiveDisConnected, BleDevice device) {
                    }
                    @Override
                    public void onSuccessConnect(BleDevice bleDevice) {
                        progressDialogconnect.dismiss();
                        // send() reads the device and UUIDs from ConstantClass.DEVICEITEM, not
                        // from the bleDevice passed here.
                        send();
                    }
                });
            }
        });
    }

    /**
     * Implemented by the caller; receiveData runs on the UI thread with the reply bytes, or null
     * when no reply came.
     */
    public interface SendSucessInterface{
        void receiveData(byte[] data);
    }
}
