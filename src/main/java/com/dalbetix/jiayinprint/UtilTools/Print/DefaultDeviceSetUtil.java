/*
 * Finds a single nearby classic Bluetooth printer, bonds with it if needed and reports the result
 * through DefaultDeviceSetInterface. The constructor shows a blocking progress dialog and asks the
 * user to enable Bluetooth if it is off; startScan() registers mReceiver and starts discovery;
 * resetDefaultDevice() then waits, stops discovery and decides. mReceiver fills list with devices
 * whose names pass a filter and clears isNotBinding when a bond completes, which the worker thread
 * in resetDefaultDevice polls. resetDefaultDevice() unregisters mReceiver, so it must follow
 * startScan().
 */
package com.dalbetix.jiayinprint.UtilTools.Print;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class DefaultDeviceSetUtil {
    private ArrayList<BluetoothDevice> list;
    private BluetoothAdapter mBtAdapter;
    private Activity context;
    private ProgressDialog saveProgressDialog;
    private DefaultDeviceSetInterface defaultDeviceSetInterface;
    /**
     * Cleared by mReceiver on a BOND_BONDED broadcast and polled by the bonding thread, hence
     * volatile.
     */
    private volatile boolean isNotBinding;
    /**
     * Written on the worker thread and read in the UI callback that reports the result.
     */
    private boolean boolResult;
    public DefaultDeviceSetUtil(Activity context, DefaultDeviceSetInterface defaultDeviceSetInterface) {
        // 显示扫描打印机对话框
        saveProgressDialog = ProgressDialog.show(context, "打印机扫描",
                "正在扫描打印机，请打开打印机...", true);
        saveProgressDialog.setCancelable(false);
        saveProgressDialog.setCanceledOnTouchOutside(false);
        saveProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置风格为圆形进度条
        isNotBinding = true;
        boolResult = false;
        this.context = context;
        list = new ArrayList<>();
        this.defaultDeviceSetInterface = defaultDeviceSetInterface;
        //获取本地蓝牙适配器，即蓝牙设备。
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!mBtAdapter.isEnabled()) {
            // Bluetooth is not enabled
            Intent enableBtIntent = new Intent(android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE);
            context.startActivity(enableBtIntent);
        }
    }
    public void startScan() {
        // Register for broadcasts when a device is discovered
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        context.registerReceiver(mReceiver, filter);

        //注册广播接收器， 这是监听设备绑定状态变化的
        IntentFilter filter1 = new IntentFilter(
                BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        context.registerReceiver(mReceiver, filter1);
        // 进入搜索状态，搜索到蓝牙设备， 会调用mReceiver 的onReceive(Context context, Intent intent) 方法
        if (mBtAdapter.isDiscovering()) {
            mBtAdapter.cancelDiscovery();
        }
        mBtAdapter.startDiscovery();//发起搜索，异步方法，会马上返回
        // The dialog shown by the constructor is shown again here; only resetDefaultDevice()
        // dismisses it.
        saveProgressDialog.show();
    }
    public void resetDefaultDevice() {
        new Thread() {
            public void run() {
                boolResult = false;
                BluetoothDevice readyBond = null;
                int count = 0;
                try {
                    // Lets discovery run for five one-second sleeps, about 5 s, before the list is
                    // judged.
                    do {
                        sleep(1000);
                        count++;
                    } while (count < 5);
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mBtAdapter.cancelDiscovery();
                        }
                    });
                    // Only exactly one match is accepted; with zero or several, boolResult stays
                    // false and a null device is reported.
                    if (list.size() == 1) {
                        //连接打印机
                        BluetoothDevice device = list.get(0);
                        if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                            isNotBinding = true;
                            // createBond is looked up and invoked by reflection; any failure lands
                            // in the outer catch and the result stays false.
                            Method createBondMethod = device.getClass().getMethod("createBond");//手动绑定
                            createBondMethod.invoke(device);
                            count = 0; //等待绑定结果
                            // Polls every 100 ms up to 100 times, about 10 s, for mReceiver to
                            // clear isNotBinding; on timeout the device is not returned.
                            while (isNotBinding) {
                                try {
                                    sleep(100);
                                    count++;
                                    if (count >= 100) {
                                        break;
                                    }
                                } catch (Exception e) {
                                    break;
                                }
                            }
                            if (!isNotBinding) {
                                readyBond = device;
                                boolResult =true;
                            }
                        } else {
                            readyBond = device;
                            boolResult =true;
                        }
                    }
                } catch (Exception e) {
                }

                final BluetoothDevice finalDeviceResult = readyBond;
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reached after success, failure or a caught exception, so the receiver is
                        // released and the dialog closed before the callback fires.
                        context.unregisterReceiver(mReceiver);
                        saveProgressDialog.dismiss();
                        defaultDeviceSetInterface.isSetSucess(boolResult,finalDeviceResult);
                    }
                });

            }
        }.start();
    }


    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (BluetoothDevice.ACTION_FOUND.equals(action)) { // 发现蓝牙

                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Stays 0 below API 18, where getType() is not available, so no device matches the
                // type check there.
                int type = 0;
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    type = device.getType();
                }
                if (type == BluetoothDevice.DEVICE_TYPE_CLASSIC//传统蓝牙设备
                        || type== BluetoothDevice.DEVICE_TYPE_DUAL//双模蓝牙设备
                        ) {
                    if (device.getName()==null){
                        return;
                    }
                    // Name filter: lowercased, the name must contain ep, znp or 58b; for example
                    // EP-58 passes as ep-58.
                    if (!device.getName().toLowerCase().contains("ep")
                            && !device.getName().toLowerCase().contains("znp")
                            && !device.getName().toLowerCase().contains("58b")) {
                        return;
                    }
                    // 避免重复添加
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getName().equalsIgnoreCase(device.getName())) {
                            return;
                        }
                    }
                    list.add(device); // 添加进列表
                }

            } else if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {       //绑定状态改变
                int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
                // Any device reaching BOND_BONDED clears the flag; the broadcast's device is not
                // checked.
                if (state == BluetoothDevice.BOND_BONDED) {//绑定成功
                    isNotBinding = false;
                }
            }
        }
    };
    public interface DefaultDeviceSetInterface{
        /**
         * Called on the UI thread with true and the bonded device, or false and null.
         */
        void isSetSucess(boolean setResult,BluetoothDevice finalDeviceResult);
    }
}
