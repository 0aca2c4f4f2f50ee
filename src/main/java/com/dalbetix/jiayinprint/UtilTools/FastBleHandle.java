/*
 * Wraps the FastBle BleManager singleton for scanning, connecting, subscribing to notifications,
 * writing and reading. Each library callback, except for reads, is forwarded to the app's own
 * callback interfaces on the Android main thread through runOnMainThread. Callers are expected to
 * run initBle first, which initialises BleManager and picks the packet split size, and may run
 * setRulesBle before scanning. On a successful connection, the first characteristic that can both
 * notify and be written is stored in the shared ConstantClass.DEVICEITEM. The caller then passes
 * those service and characteristic UUIDs to NotifyBle and the write methods. One shared instance
 * is reached through getInstence.
 */
package com.dalbetix.jiayinprint.UtilTools;

import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.utils.HexUtil;
import com.dalbetix.jiayinprint.UtilTools.Interface.ConnectCallback;
import com.dalbetix.jiayinprint.UtilTools.Interface.MyBleScanCallback;
import com.dalbetix.jiayinprint.UtilTools.Interface.NotifyCallback;
import com.dalbetix.jiayinprint.UtilTools.Interface.ReadCallback;
import com.dalbetix.jiayinprint.UtilTools.Interface.WriteCallback;

import java.util.List;

/**
 * FastBle 封装，扫描、连接、监听和写入的回调切换到主线程执行 .
 */
public class FastBleHandle {

    /**
     * Shared instance, created on the first call to getInstence; it is public, so other code can
     * also read or replace it directly.
     */
    public static FastBleHandle bleClient;

    /**
     * Lazily creates the shared instance on first use and returns that same object on later calls
     * as long as bleClient is not replaced.
     */
    public static FastBleHandle getInstence(){
        if (bleClient==null){
            bleClient=new FastBleHandle();
        }
        return bleClient;
    }


    /**
     * Must run before any scan, connect or write, because every other method goes through
     * BleManager.getInstance(), which is initialised here with the application context rather than
     * the activity.
     */
    public void initBle(Activity context){
        //初始化
        BleManager.getInstance().init(context.getApplication());
        // Reconnect count is 0 with a 100000 ms interval; a connection attempt and each single
        // operation time out after 10000 ms.
        BleManager.getInstance()
                .enableLog(true)
                //重连次数
                .setReConnectCount(0,100000)
                //连接超时时间
                .setConnectOverTime(10000)
                .setOperateTimeout(10000);
        // The split size is chosen once, from whatever device is in ConstantClass.DEVICEITEM at
        // this moment: a Bluetooth name containing "58b" in any case gives 20-byte packets, and
        // any other name or no saved device gives 15. ResetSpeed can change it later.
        if (ConstantClass.DEVICEITEM!=null&&ConstantClass.DEVICEITEM.getBluetoothName().toLowerCase().contains("58b")) BleManager.getInstance().setSplitWriteNum(20);
        else BleManager.getInstance().setSplitWriteNum(15);
    }

    /**
     * Overrides the packet size used by split writes from now on; for example, 20 sends a 50-byte
     * payload as packets of 20, 20 and 10 bytes.
     */
    public void ResetSpeed(int number){
        BleManager.getInstance().setSplitWriteNum(number);
    }

    /**
     * Installs the rules used by later scans: no auto-connect and a 5000 ms scan window, after
     * which onScanFinished fires.
     */
    public void setRulesBle(String showServiceUuid){
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                //是否自动连接
                .setAutoConnect(false)
                //扫描时间
                .setScanTimeOut(5000)
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
    }

    //扫描设备
    public void ScanBle( final MyBleScanCallback callback){
        scanBle(callback);
    }
    /**
     * Starts a scan and reports the start, each matching device and the finish to the caller on
     * the main thread.
     */
    private void scanBle(final MyBleScanCallback scanCallback){
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        scanCallback.onStart();
                                    }
                                });
            }

            @Override
            public void onLeScan(BleDevice bleDevice) {
                // Raw advertisement reports are left to the library default; the caller only sees
                // devices through onScanning.
                super.onLeScan(bleDevice);
            }

            @Override
            public void onScanning(final BleDevice result) {
                runOnMainThread(new Runnable() {
                                                     @Override
                                                     public void run() {
                                                         // Only devices whose name contains "ep", "zn" or
                                                         // "58b", compared in lower case, reach the caller,
                                                         // and unnamed devices are dropped; for example
                                                         // "EP-100" passes and "Printer" does not.
                                                         if (result.getName()!=null&&(result.getName().toLowerCase().contains("ep")||result.getName().toLowerCase().contains("zn")||result.getName().toLowerCase().contains("58b"))){
                                                             scanCallback.onScanning(result);
                                                         }
                                                     }
                                                 });
            }

            @Override
            public void onScanFinished(final List<BleDevice> scanResultList) {
                // The library's result list is not passed on, so the caller must collect devices
                // from the onScanning reports.
                runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        scanCallback.onScanFinished();
                                    }
                                });
            }
        });
    }

    /**
     * Cancels only when the phone supports BLE; otherwise it does nothing.
     */
    public void cancleBleScan(){
        if (BleManager.getInstance().isSupportBle()){
            BleManager.getInstance().cancelScan();
        }
    }

    public boolean isConnected(BleDevice bleDevice){
        return BleManager.getInstance().isConnected(bleDevice);
    }

    public boolean isConnected(String mac){
        return BleManager.getInstance().isConnected(mac);
    }

    public void disconnect(BleDevice bleDevice){
        BleManager.getInstance().disconnect(bleDevice);
    }

    //连接
    public void ConnectBle(String Mac,ConnectCallback callback){
        connectBle(Mac,callback);
    }

    /**
     * Connects by MAC address and forwards each connection event to the caller on the main thread;
     * success is reported only once a characteristic usable for both notify and write has been
     * found.
     */
    private void connectBle(String Mac, final ConnectCallback callback){
        BleManager.getInstance().connect(Mac, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onStartConnect();
                                    }
                                });
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onFailedConnect(exception);
                                    }
                                });
            }

            @Override
            public void onConnectSuccess(final BleDevice bleDevice, final BluetoothGatt gatt, int status) {
                runOnMainThread(new Runnable() {
                                                   @Override
                                                   public void run() {
                                                       // Walks services in the order the GATT returns them
                                                       // and stops at the first characteristic that
                                                       // supports notify together with write or
                                                       // write-without-response.
                                                       boolean hasFind = false;
                                                       List<BluetoothGattService> gattServices = gatt.getServices();
                                                       for (int i = 0; i < gattServices.size(); i++) {
                                                           BluetoothGattService item = gattServices.get(i);
                                                           String serviceUuid = item.getUuid().toString();
                                                           List<BluetoothGattCharacteristic> characteristics = item.getCharacteristics();
                                                           for (int j = 0; j < characteristics.size(); j++) {
                                                               BluetoothGattCharacteristic item_Chara = characteristics.get(j);

                                                               // 需要同时支持通知和写入（带或不带响应）的特征
                                                               if ((item_Chara.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0&&
                                                                       (((item_Chara.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) || ((item_Chara.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) > 0))) {
                                                                   // The same characteristic serves as both the write
                                                                   // and the notify target, so its UUID is stored in
                                                                   // both fields.
                                                                   String charaUuid = item_Chara.getUuid().toString();

                                                                   // Writes into the shared device item, so
                                                                   // ConstantClass.DEVICEITEM must already exist; later
                                                                   // notify and write calls take these UUIDs from it.
                                                                   ConstantClass.DEVICEITEM.setService_uuid(serviceUuid);
                                                                   ConstantClass.DEVICEITEM.setWrite_uuid(charaUuid);
                                                                   ConstantClass.DEVICEITEM.setNotify_uuid(charaUuid);
                                                                   ConstantClass.DEVICEITEM.setBleDevice(bleDevice);
                                                                   hasFind = true;
                                                                   // Leaves the characteristic loop; the hasFind check
                                                                   // below then leaves the service loop.
                                                                   break;
                                                               }
                                                           }
                                                           if (hasFind) {
                                                               break;
                                                           }
                                                       }
                                                       if (hasFind) {
                                                           callback.onSuccessConnect(bleDevice);
                                                       } else {
                                                           // With no matching characteristic the caller gets
                                                           // onFailedConnect with code 400 and a "service uuid
                                                           // not found" message, even though the library
                                                           // reported the connection itself as successful.
                                                           // BleException is subclassed anonymously to build
                                                           // it.
                                                           BleException exception = new BleException(400,"设备服务uuid未找到"){};
                                                           callback.onFailedConnect(exception);

                                                       }
                                                   }
                                               });

            }

            @Override
            public void onDisConnected( final boolean isActiveDisConnected,  final BleDevice bleDevice, BluetoothGatt gatt, int status) {
                runOnMainThread(new Runnable() {
                                                   @Override
                                                   public void run() {
                                                       // isActiveDisConnected passes through from the
                                                       // library unchanged, so the caller can tell a
                                                       // disconnect it requested from a dropped link.
                                                       callback.onDisConnect(isActiveDisConnected,bleDevice);
                                                   }
                                               });

            }
        });
    }

    //监听
    public void NotifyBle(BleDevice bleDevice,String Service_Uuid,String Notify_Uuid,NotifyCallback callback){
        notifyBle(bleDevice,Service_Uuid,Notify_Uuid,callback);
    }

    /**
     * Enables notifications on the given characteristic and forwards success, failure and incoming
     * data to the caller on the main thread.
     */
    private void notifyBle(final BleDevice bleDevice,String Service_Uuid,String Notify_Uuid,final NotifyCallback callback){
        BleManager.getInstance().notify(
                bleDevice,
                Service_Uuid,
                Notify_Uuid,
                new BleNotifyCallback() {

                    @Override
                    public void onNotifySuccess() {
                        try {
                            // Holds the library callback thread for 100 ms before reporting
                            // success; if interrupted, the trace is printed and success is still
                            // reported.
                            Thread.sleep(100);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }

                        runOnMainThread(new Runnable() {
                                                           @Override
                                                           public void run() {
                                                               callback.onNotifySuccess();
                                                           }
                                                       });
                    }

                    @Override
                    public void onNotifyFailure(final BleException exception) {
                        runOnMainThread(new Runnable() {
                                                           @Override
                                                           public void run() {
                                                               callback.onFailureSuccess(exception);
                                                           }
                                                       });
                    }

                    @Override
                    public void onCharacteristicChanged( final byte[] data) {
                        //接到通知
                        Log.d("BleActivity",  "接到通知: " + HexUtil.formatHexString(data, true));
                        // Each notification payload is logged as hex and then handed to the caller
                        // as the same byte array.
                        runOnMainThread(new Runnable() {
                                                           @Override
                                                           public void run() {
                                                               callback.onCharacteristicChanged(data);
                                                           }
                                                       });
                    }
                });
    }

    //停止监听
    public void StopNotifyBle(BleDevice bleDevice,String Service_Uuid,String Notify_Uuid){
        // Needs the same service and characteristic UUIDs that NotifyBle was given.
        BleManager.getInstance().stopNotify(bleDevice,Service_Uuid,Notify_Uuid);
    }

    public void WriteBle(final BleDevice bleDevice,String service_uuid,String write_uuid,byte[] data,WriteCallback callback){
        writeBle(bleDevice,service_uuid,write_uuid,data,callback);
    }

    /**
     * Wraps data as ESC @, LF, LF, data, ESC @ before a split write. For 3 data bytes the frame is
     * 9 bytes: indices 0 to 3 hold the header, 4 to 6 the data and 7 to 8 the trailer. A null data
     * array throws here.
     */
    public void WriteBleN(final BleDevice bleDevice,final String service_uuid,final String write_uuid,final byte[] data,final WriteCallback callback){
        // 数据前加 ESC @ 及两个换行，末尾加 ESC @
        byte[] framed=new byte[data.length+6];
        framed[0]=0x1B;framed[1]=0x40;framed[2]=0x0A;framed[3]=0x0A;
        for (int i=0;i<data.length;i++)
            framed[i+4]=data[i];
        framed[framed.length-2]=0x1B;framed[framed.length-1]=0x40;
        writeBle(bleDevice, service_uuid, write_uuid, framed, callback);
    }

    /**
     * Split write: the payload is cut into packets of the current split size, and each next packet
     * is sent only after the previous one succeeds, with 4 ms between packets.
     */
    private void writeBle(final BleDevice bleDevice,final String service_uuid,final String write_uuid,final byte[] data,final WriteCallback callback){
        BleManager.getInstance().write(
                bleDevice,
                service_uuid,
                write_uuid,
                data,
                true,
                true,
                4,
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(final int current, final int total, final byte[] justWrite ) {
                        // Called once per packet; current counts the packets sent so far out of
                        // total, and justWrite is the packet just sent.
                        runOnMainThread(new Runnable() {
                                                           @Override
                                                           public void run() {
                                                               callback.onWriteSuccess(current,total,justWrite);
                                                           }
                                                       });
                    }

                    @Override
                    public void onWriteFailure( final BleException exception) {
                        runOnMainThread(new Runnable() {
                                                           @Override
                                                           public void run() {
                                                               callback.onWriteFailed(exception);
                                                           }
                                                       });
                    }
                });
    }

    /**
     * Same split, wait-for-success write as writeBle, but with no delay between packets.
     */
    public void writeBleNotSplit(BleDevice bleDevice,String service_uuid,String write_uuid,byte[] data,final WriteCallback callback){
        BleManager.getInstance().write(
                bleDevice,
                service_uuid,
                write_uuid,
                data,
                true,
                true,
                0,
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(final int current, final int total, final byte[] justWrite ) {
                        runOnMainThread(new Runnable() {
                                                           @Override
                                                           public void run() {
                                                               callback.onWriteSuccess(current,total,justWrite);
                                                           }
                                                       });
                    }

                    @Override
                    public void onWriteFailure( final BleException exception) {
                        runOnMainThread(new Runnable() {
                                                           @Override
                                                           public void run() {
                                                               callback.onWriteFailed(exception);
                                                           }
                                                       });
                    }
                });
    }
    //读取
    public void read(BleDevice bleDevice,String service_uuid,String read_uuid, ReadCallback callback){
        readBle(bleDevice,service_uuid,read_uuid,callback);
    }

    /**
     * Reads one characteristic; unlike the other operations, the result is handed on directly, on
     * whatever thread BleManager calls back on.
     */
    private void readBle(BleDevice bleDevice,String service_uuid,String read_uuid,final  ReadCallback callback){
        BleManager.getInstance().read(
                bleDevice,
                service_uuid,
                read_uuid,
                new BleReadCallback() {

                    @Override
                    public void onReadSuccess(final byte[] data) {
                        callback.onReadSuccess(data);
                    }

                    @Override
                    public void onReadFailure(final BleException exception) {
                        callback.onReadFailure(exception);
                    }
                });
    }

    //销毁
    public void destroy(){
        // Tears down the BleManager state; the FastBleHandle instance itself stays in bleClient.
        BleManager.getInstance().destroy();
    }




    /**
     * Bound to the main looper, so posted runnables execute on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Runs the callback at once when already on the main thread, so it completes before the
     * library callback returns; otherwise it is queued on the main thread and runs later, in
     * posting order.
     */
    private void runOnMainThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }


}
