/*
 * Shows the bound printer and finds nearby printers by running a BLE scan through FastBleHandle
 * and a classic Bluetooth discovery at the same time. Both sources feed addFound, which keeps one
 * row per MAC. Tapping a found printer stops scanning, makes it the bound printer in
 * ConstantClass.DEVICEITEM and the saved XML, reloads the offsets of the chosen templates for its
 * model prefix, and connects over classic Bluetooth for 58b names or over BLE otherwise.
 * receiverRegistered tracks the discovery receiver, so stopScan can be called from scan, item
 * clicks and onDestroy in any order.
 */
package com.dalbetix.jiayinprint.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.cncom.app.okpermission.PermissionLauncher;
import com.dalbetix.jiayinprint.DataItem.DeviceItem;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.FastBleHandle;
import com.dalbetix.jiayinprint.UtilTools.FileHandle.FileHandle;
import com.dalbetix.jiayinprint.UtilTools.Interface.ConnectCallback;
import com.dalbetix.jiayinprint.UtilTools.Interface.MyBleScanCallback;
import com.dalbetix.jiayinprint.UtilTools.JsonHandle.Offset;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.OffsetHandle;
import com.dalbetix.jiayinprint.adapter.DeviceListAdapter;
import com.dalbetix.jiayinprint.databinding.DeviceListBinding;

import java.util.ArrayList;

/**
 * 打印机设置：显示已绑定的打印机，扫描附近的打印机（BLE 扫描和经典蓝牙搜索），点击扫描到的打印机即绑定并连接，
 * paramsetting 打开已绑定打印机的参数设置页面。
 */
public class DeviceListActivity extends AppCompatActivity {

    private DeviceListBinding binding;
    /** The bound printer (ConstantClass.DEVICEITEM), at most one row. */
    private ArrayList<DeviceItem> bindList = new ArrayList<>();
    /** Printers found by the current scan, each MAC once. */
    private ArrayList<DeviceItem> scanList = new ArrayList<>();
    /**
     * Each adapter wraps its list object directly, so code changes the list and then calls
     * notifyDataSetChanged to update the view.
     */
    private DeviceListAdapter bindAdapter, scanAdapter;
    private BluetoothAdapter mBtAdapter;
    /**
     * True from registerReceiver in scan until stopScan unregisters. Android throws
     * IllegalArgumentException when a receiver that is not registered is unregistered, so this
     * flag guards that call.
     */
    private boolean receiverRegistered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // isBound and bindDevice dereference DEVICEITEM without a null check, so it is loaded from
        // the saved file here when no other screen has set it.
        if (ConstantClass.DEVICEITEM == null) {
            ConstantClass.DEVICEITEM = FileHandle.getDeviceName();
        }
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();

        bindAdapter = new DeviceListAdapter(this, bindList);
        binding.bindingDevices.setAdapter(bindAdapter);
        scanAdapter = new DeviceListAdapter(this, scanList);
        binding.scanDevices.setAdapter(scanAdapter);
        // Fills both lists at start; the scan count label shows 0 until a scan finds something.
        refreshBindList();
        refreshScanList();

        binding.btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.buttonStartScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startScan();
            }
        });
        binding.buttonStopScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopScan();
            }
        });
        binding.scanDevices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Scanning stops before binding, so discovery and the BLE scan are not still
                // running while the connection is attempted.
                stopScan();
                bindDevice(scanList.get(position));
            }
        });
        binding.paramsetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openParamSetting();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the scans and unregisters the receiver, so it is not left registered after the
        // activity is gone.
        stopScan();
        super.onDestroy();
    }

    private boolean isBound() {
        // An empty MAC and the "空" placeholder both count as unbound, like a null MAC.
        String mac = ConstantClass.DEVICEITEM.getBluetoothMacAddress();
        return mac != null && !mac.equals("") && !mac.equals("空");
    }

    private void refreshBindList() {
        bindList.clear();
        if (isBound()) {
            bindList.add(ConstantClass.DEVICEITEM);
        }
        bindAdapter.notifyDataSetChanged();
    }

    private void refreshScanList() {
        binding.scanCount.setText(String.valueOf(scanList.size()));
        scanAdapter.notifyDataSetChanged();
    }

    //开始扫描：权限检查与 PrintHandlle.print 相同
    private void startScan() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both
            // are granted. One denied permission gives -1 and asks again.
            int response = checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) + checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN);
            if (response != 0) {
                new PermissionLauncher().with(this).granted(() -> {
                    scan();
                }).denied(permissions -> {
                    Toast.makeText(this, "扫描附近设备权限已禁止，请打开权限!", Toast.LENGTH_LONG).show();
                }).request(new String[]{Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN}, new String[]{"扫描附近设备"}, new String[]{"用于搜索打印机,连接打印机场景使用"});
                // Returns so that, after a request, scan runs only from the granted callback.
                return;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int response = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) + checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) + checkSelfPermission(Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
            if (response != 0) {
                new PermissionLauncher().with(this).granted(() -> {
                    scan();
                }).denied(permissions -> {
                    Toast.makeText(this, "位置信息权限已禁止，请打开权限!", Toast.LENGTH_LONG).show();
                }).request(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS}, new String[]{"位置信息"}, new String[]{"用于搜索打印机,连接打印机场景使用"});
                return;
            }
        }
        // Reached when permissions are already granted, or below Android M where runtime
        // permissions do not apply.
        scan();
    }

    //蓝牙和定位打开后，同时进行 BLE 扫描和经典蓝牙搜索
    private void scan() {
        if (!BleManager.getInstance().isBlueEnable()) {
            Toast.makeText(this, "请在手机设置中打开蓝牙", Toast.LENGTH_SHORT).show();
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked. After the settings screen opens, the user must tap
        // scan again, because nothing restarts it.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Toast.makeText(this, "请打开定位服务!", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            return;
        }
        // Stopping first keeps a repeated tap from registering the receiver twice, and restarts
        // the BLE scan from a clean state.
        stopScan();
        scanList.clear();
        refreshScanList();

        FastBleHandle.getInstence().ScanBle(new MyBleScanCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                DeviceItem item = new DeviceItem();
                item.setBluetoothName(bleDevice.getName());
                item.setBluetoothMacAddress(bleDevice.getMac());
                item.setBleDevice(bleDevice);
                addFound(item);
            }

            @Override
            public void onScanFinished() {
            }
        });

        // 经典蓝牙搜索，过滤方式与 DefaultDeviceSetUtil 相同
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        registerReceiver(mReceiver, filter);
        receiverRegistered = true;
        // A discovery already running is cancelled, so startDiscovery begins a fresh one.
        if (mBtAdapter.isDiscovering()) {
            mBtAdapter.cancelDiscovery();
        }
        mBtAdapter.startDiscovery();
    }

    private void stopScan() {
        // Called on every stop; only the receiver and discovery steps depend on
        // receiverRegistered.
        FastBleHandle.getInstence().cancleBleScan();
        if (receiverRegistered) {
            receiverRegistered = false;
            unregisterReceiver(mReceiver);
            if (mBtAdapter != null && mBtAdapter.isDiscovering()) {
                mBtAdapter.cancelDiscovery();
            }
        }
    }

    /**
     * A printer can be reported by both the BLE scan and classic discovery. The MAC is compared
     * ignoring case, so "AA:BB…" and "aa:bb…" are one row and the first report is kept.
     */
    private void addFound(DeviceItem item) {
        for (int i = 0; i < scanList.size(); i++) {
            if (scanList.get(i).getBluetoothMacAddress().equalsIgnoreCase(item.getBluetoothMacAddress())) {
                return;
            }
        }
        scanList.add(item);
        refreshScanList();
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                return;
            }
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // BLE-only devices are skipped here because they arrive through ScanBle.
            if (device == null || (device.getType() != BluetoothDevice.DEVICE_TYPE_CLASSIC && device.getType() != BluetoothDevice.DEVICE_TYPE_DUAL)) {
                return;
            }
            String name = device.getName();
            // The name filter is case-insensitive: "ZNP-100" lowercases to "znp-100" and passes,
            // while devices with a null name are dropped.
            if (name == null || (!name.toLowerCase().contains("ep") && !name.toLowerCase().contains("znp") && !name.toLowerCase().contains("58b"))) {
                return;
            }
            DeviceItem item = new DeviceItem();
            item.setBluetoothName(name);
            item.setBluetoothMacAddress(device.getAddress());
            item.setBluetoothDevice(device);
            addFound(item);
        }
    };

    //绑定打印机：与 PrintHandlle.conectPrintDevice 相同（名称、MAC、各模板偏移量、保存、连接）
    private void bindDevice(DeviceItem found) {
        // Only name and MAC go into the copy saved to XML. The global DEVICEITEM is updated in
        // place, so other screens see the new printer at once.
        DeviceItem deviceItem = new DeviceItem();
        deviceItem.setBluetoothName(found.getBluetoothName());
        deviceItem.setBluetoothMacAddress(found.getBluetoothMacAddress());
        ConstantClass.DEVICEITEM.setBluetoothMacAddress(found.getBluetoothMacAddress());
        ConstantClass.DEVICEITEM.setBluetoothName(found.getBluetoothName());
        // 与 MainActivity 相同：58b 打印机走经典蓝牙
        ConstantClass.bluetoothType = found.getBluetoothName().toLowerCase().contains("58b") ? 1 : 0;
        try {
            // The model prefix is the first four characters, lowercased: "ZNP-100" gives "znp-". A
            // name shorter than four characters throws here and is caught below. The offsets then
            // keep their old values, and binding still saves and connects.
            String deviceType = ConstantClass.DEVICEITEM.getBluetoothName().substring(0, 4).toLowerCase();
            // Each of the three template slots that has an InfoId gets a new Offset, filled by
            // OffsetHandle for that slot's code and this prefix.
            if (ConstantClass.templatePrintPropertyItemPay.getInfoId() != null && !ConstantClass.templatePrintPropertyItemPay.getInfoId().equals("")) {
                Offset offset = new Offset();
                new OffsetHandle(this).getTemplateoffset(ConstantClass.templatePrintPropertyItemPay.getInfoId(), deviceType, "zf", offset);
                ConstantClass.templatePrintPropertyItemPay.setOffset(offset);
            }
            if (ConstantClass.templatePrintPropertyItemGood.getInfoId() != null && !ConstantClass.templatePrintPropertyItemGood.getInfoId().equals("")) {
                Offset offset = new Offset();
                new OffsetHandle(this).getTemplateoffset(ConstantClass.templatePrintPropertyItemGood.getInfoId(), deviceType, "dz", offset);
                ConstantClass.templatePrintPropertyItemGood.setOffset(offset);
            }
            if (ConstantClass.templatePrintPropertyItemSmoke.getInfoId() != null && !ConstantClass.templatePrintPropertyItemSmoke.getInfoId().equals("")) {
                Offset offset = new Offset();
                new OffsetHandle(this).getTemplateoffset(ConstantClass.templatePrintPropertyItemSmoke.getInfoId(), deviceType, "zn", offset);
                ConstantClass.templatePrintPropertyItemSmoke.setOffset(offset);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Save, redraw the bound row, then connect, so the bound list already shows the printer
        // while connecting.
        FileHandle.saveBindDeviceNameToXml(deviceItem);
        refreshBindList();
        connect();
    }

    //连接已绑定的打印机
    private void connect() {
        if (ConstantClass.bluetoothType != 0) {
            // The classic path uses the MAC just stored on DEVICEITEM, with no progress dialog.
            final BluetoothDevice device = mBtAdapter.getRemoteDevice(ConstantClass.DEVICEITEM.getBluetoothMacAddress());
            // BluetoohOperate.connect 会先断开旧连接并等待 1 秒，不放在界面线程
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ConstantClass.bluetoohOperate.connect(device);
                }
            }).start();
            return;
        }
        final ProgressDialog progressDialogconnect = new ProgressDialog(this);
        progressDialogconnect.setMessage("正在连接设备，请打开打印机");
        progressDialogconnect.setTitle("连接设备");
        progressDialogconnect.setCancelable(false);
        progressDialogconnect.setCanceledOnTouchOutside(false);
        progressDialogconnect.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // BLE connection. The callbacks arrive on the main thread, so the dialog and Toast calls
        // are made directly.
        FastBleHandle.getInstence().ConnectBle(ConstantClass.DEVICEITEM.getBluetoothMacAddress(), new ConnectCallback() {
            @Override
            public void onStartConnect() {
                // The activity may be finishing when the connection starts, and then the dialog is
                // not shown.
                if (!isFinishing()) progressDialogconnect.show();
            }

            @Override
            public void onFailedConnect(BleException exception) {
                progressDialogconnect.dismiss();
                Toast.makeText(DeviceListActivity.this, exception.getDescription(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccessConnect(BleDevice bleDevice) {
                progressDialogconnect.dismiss();
            }

            @Override
            public void onDisConnect(boolean isActiveDisConnected, BleDevice bleDevice) {
            }
        });
    }

    //打开已绑定打印机的参数设置页面
    private void openParamSetting() {
        // The settings pages need a bound printer's name, so unbound state stops here with a
        // Toast.
        if (!isBound()) {
            Toast.makeText(this, "请先绑定打印机", Toast.LENGTH_SHORT).show();
            return;
        }
        String name = ConstantClass.DEVICEITEM.getBluetoothName();
        Intent intent;
        // A name containing "58b" opens the 58b settings page with no extra. Any other name opens
        // DeviceParamSetting with the full name as "DeviceType".
        if (name.toLowerCase().contains("58b")) {
            intent = new Intent(this, DeviceParamSetting58bActivity.class);
        } else {
            intent = new Intent(this, DeviceParamSetting.class);
            intent.putExtra("DeviceType", name);
        }
        startActivity(intent);
    }
}
