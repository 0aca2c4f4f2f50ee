/*
 * Imitates FastBle's BleManager singleton by driving android.bluetooth directly: scan, connect,
 * notify, write and read each check the link's state, start one GATT call and report to the app's
 * callback through the main-thread handler. A Link for each upper-cased MAC holds the GATT object,
 * its pending notify and read operations and the write acknowledgements that the writer thread
 * waits on. Unlike FastBle, this stub leaves out the library's other calls, such as indicate, MTU,
 * RSSI and the list of connected devices.
 */
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stands in for FastBle's com.clj.fastble.BleManager (library not served by any registry); written
 * from the app's calls (FastBleHandle) and doing the work on android.bluetooth:
 * <ul>
 * <li>scan: BluetoothLeScanner for the rule's time-out, each device reported to onScanning once;</li>
 * <li>connect(mac): connectGatt (autoConnect as the scan rule says), then discoverServices;
 *     onConnectSuccess comes after discovery;</li>
 * <li>notify: setCharacteristicNotification, then the CCCD descriptor (0x2902) is written;
 *     onNotifySuccess comes when that write is acknowledged;</li>
 * <li>write: cut into packets of setSplitWriteNum bytes (when split is asked and the data is longer),
 *     each packet sent after the previous one is acknowledged and the interval has passed;
 *     onWriteSuccess(current, total, packet) once per packet;</li>
 * <li>read: readCharacteristic.</li>
 * </ul>
 * Every callback of the app runs on the main thread. Time-outs (connect, each operation, the scan)
 * run on a real-time timer thread, writes on their own thread.
 */
public class BleManager {
    private static final String TAG = "BleManager";
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** Error codes as FastBle numbers them. */
    private static final int CODE_TIMEOUT = 100;
    private static final int CODE_GATT = 101;
    private static final int CODE_OTHER = 102;

    private static BleManager instance;

    private Application context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(daemon("BleManager-timer"));
    private final ExecutorService writer = Executors.newSingleThreadExecutor(daemon("BleManager-writer"));

    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private int reConnectCount = 0;
    private long reConnectInterval = 5000;
    private long connectOverTime = 10000;
    private int operateTimeout = 5000;
    private int splitWriteNum = 20;
    private boolean log = false;

    private final Map<String, Link> links = new HashMap<>();
    private Scan scan;

    public static synchronized BleManager getInstance() {
        if (instance == null) instance = new BleManager();
        return instance;
    }

    /**
     * Takes the Application whose Bluetooth is used. A different Application than before (a new
     * process start) drops every link and scan of the previous one.
     */
    public void init(Application app) {
        if (context != null && context != app) {
            destroy();
        }
        context = app;
    }

    public BleManager enableLog(boolean enable) {
        log = enable;
        return this;
    }

    /** Reconnect attempts after a failed connect, with interval ms between them. */
    public BleManager setReConnectCount(int count, long interval) {
        reConnectCount = Math.max(0, count);
        reConnectInterval = Math.max(0, interval);
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        if (time > 0) connectOverTime = time;
        return this;
    }

    public BleManager setOperateTimeout(int timeout) {
        if (timeout > 0) operateTimeout = timeout;
        return this;
    }

    /** Packet size of split writes (values below 1 are ignored). */
    public BleManager setSplitWriteNum(int num) {
        if (num > 0) splitWriteNum = num;
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        if (config != null) scanRule = config;
    }

    public boolean isSupportBle() {
        return context != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    // ------------------------------------------------------------------ scan

    public void scan(final BleScanCallback callback) {
        final BluetoothAdapter adapter = adapter();
        BluetoothLeScanner scanner = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
        final Scan s;
        synchronized (this) {
            if (scanner == null || scan != null) {
                log("scan not started: " + (scanner == null ? "Bluetooth off" : "a scan is running"));
                post(() -> callback.onScanStarted(false));
                return;
            }
            s = scan = new Scan(scanner, callback);
        }
        // Reported before startScan, which may hand over results at once.
        post(() -> callback.onScanStarted(true));
        try {
            scanner.startScan(s);
        } catch (RuntimeException e) {
            // e.g. SecurityException without the scan permission
            log("startScan failed: " + e);
            synchronized (this) {
                scan = null;
            }
            post(() -> callback.onScanFinished(new ArrayList<BleDevice>()));
            return;
        }
        // Of the scan rule, this stub reads only the time-out here and autoConnect in connect.
        // FastBle's BleManager also filters results by the rule's service UUIDs, device names and
        // MAC, so here every advertising device reaches onLeScan and onScanning.
        long timeOut = scanRule.getScanTimeOut();
        if (timeOut > 0) {
            s.timeout = timer.schedule(() -> finishScan(s), timeOut, TimeUnit.MILLISECONDS);
        }
    }

    public void cancelScan() {
        Scan s;
        synchronized (this) {
            s = scan;
        }
        if (s != null) finishScan(s);
    }

    private void finishScan(Scan s) {
        synchronized (this) {
            if (s.finished) return;
            s.finished = true;
            if (scan == s) scan = null;
        }
        if (s.timeout != null) s.timeout.cancel(false);
        try {
            s.scanner.stopScan(s);
        } catch (RuntimeException e) {
            log("stopScan failed: " + e);
        }
        final List<BleDevice> found;
        synchronized (s) {
            found = new ArrayList<>(s.found.values());
        }
        post(() -> s.callback.onScanFinished(found));
    }

    private class Scan extends ScanCallback {
        final BluetoothLeScanner scanner;
        final BleScanCallback callback;
        final Map<String, BleDevice> found = new java.util.LinkedHashMap<>();
        volatile boolean finished;
        ScheduledFuture<?> timeout;

        Scan(BluetoothLeScanner scanner, BleScanCallback callback) {
            this.scanner = scanner;
            this.callback = callback;
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            if (finished || result == null || result.getDevice() == null) return;
            final BleDevice device = new BleDevice(result.getDevice(), result.getRssi(),
                    result.getScanRecord() == null ? null : result.getScanRecord().getBytes(),
                    result.getTimestampNanos());
            final boolean isNew;
            synchronized (this) {
                isNew = !found.containsKey(device.getMac());
                if (isNew) found.put(device.getMac(), device);
            }
            post(() -> callback.onLeScan(device));
            if (isNew) post(() -> callback.onScanning(device));
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult r : results) onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, r);
        }

        @Override
        public void onScanFailed(int errorCode) {
            log("scan failed: " + errorCode);
            finishScan(this);
        }
    }

    // ------------------------------------------------------------------ connect

    public BluetoothGatt connect(String mac, BleGattCallback callback) {
        BluetoothAdapter adapter = adapter();
        if (adapter == null || !adapter.isEnabled()) {
            post(() -> callback.onConnectFail(null, error(CODE_OTHER, "Bluetooth not enable!")));
            return null;
        }
        if (mac == null || !BluetoothAdapter.checkBluetoothAddress(mac.toUpperCase())) {
            post(() -> callback.onConnectFail(null, error(CODE_OTHER, "invalid mac address: " + mac)));
            return null;
        }
        BluetoothDevice device = adapter.getRemoteDevice(mac.toUpperCase());
        return connect(new BleDevice(device, 0, null, 0), callback, reConnectCount);
    }

    private BluetoothGatt connect(BleDevice bleDevice, BleGattCallback callback, int retriesLeft) {
        Link old;
        Link link = new Link(bleDevice, callback, retriesLeft);
        synchronized (this) {
            old = links.put(key(bleDevice.getMac()), link);
        }
        if (old != null) old.close();
        post(callback::onStartConnect);
        link.timeout = timer.schedule(() -> link.connectFailed(error(CODE_TIMEOUT, "Timeout Exception Occurred!")),
                connectOverTime, TimeUnit.MILLISECONDS);
        BluetoothGatt gatt;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                gatt = bleDevice.getDevice().connectGatt(context, scanRule.isAutoConnect(), link, BluetoothDevice.TRANSPORT_LE);
            } else {
                gatt = bleDevice.getDevice().connectGatt(context, scanRule.isAutoConnect(), link);
            }
        } catch (RuntimeException e) {
            link.connectFailed(error(CODE_OTHER, "connectGatt failed: " + e.getMessage()));
            return null;
        }
        if (gatt == null) {
            link.connectFailed(error(CODE_OTHER, "GATT connect exception occurred!"));
        } else if (link.gatt == null) {
            link.gatt = gatt;
        }
        return gatt;
    }

    public boolean isConnected(BleDevice bleDevice) {
        return bleDevice != null && isConnected(bleDevice.getMac());
    }

    public boolean isConnected(String mac) {
        Link link = link(mac);
        return link != null && link.state == Link.CONNECTED;
    }

    /** Drops the link; the device's BleGattCallback then gets onDisConnected(true, ...). */
    public void disconnect(BleDevice bleDevice) {
        if (bleDevice == null) return;
        Link link;
        synchronized (this) {
            link = links.remove(key(bleDevice.getMac()));
        }
        if (link != null) link.disconnect();
    }

    public void destroy() {
        cancelScan();
        List<Link> all;
        synchronized (this) {
            all = new ArrayList<>(links.values());
            links.clear();
        }
        for (Link link : all) link.close();
    }

    // ------------------------------------------------------------------ notify

    public void notify(BleDevice bleDevice, String uuid_service, String uuid_notify, BleNotifyCallback callback) {
        final Link link = connected(bleDevice);
        if (link == null) {
            post(() -> callback.onNotifyFailure(error(CODE_OTHER, "This device not connect!")));
            return;
        }
        BluetoothGattCharacteristic ch = link.characteristic(uuid_service, uuid_notify);
        if (ch == null || (ch.getProperties() & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) == 0) {
            post(() -> callback.onNotifyFailure(error(CODE_OTHER, "this characteristic not support notify!")));
            return;
        }
        if (!link.gatt.setCharacteristicNotification(ch, true)) {
            post(() -> callback.onNotifyFailure(error(CODE_OTHER, "gatt setCharacteristicNotification fail")));
            return;
        }
        BluetoothGattDescriptor descriptor = ch.getDescriptor(CCCD);
        if (descriptor == null) {
            post(() -> callback.onNotifyFailure(error(CODE_OTHER, "descriptor equals null")));
            return;
        }
        final Op op = new Op();
        op.onDone = failure -> {
            if (failure == null) callback.onNotifySuccess();
            else {
                link.notifyCallbacks.remove(ch.getUuid());
                callback.onNotifyFailure(failure);
            }
        };
        link.notifyCallbacks.put(ch.getUuid(), callback);
        link.pendingNotify.put(ch.getUuid(), op);
        op.timeout = timer.schedule(() -> link.finish(op, error(CODE_TIMEOUT, "Timeout Exception Occurred!")),
                operateTimeout, TimeUnit.MILLISECONDS);
        byte[] value = (ch.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
        if (!writeDescriptor(link.gatt, descriptor, value)) {
            link.finish(op, error(CODE_OTHER, "gatt writeDescriptor fail"));
        }
    }

    /** Turns the characteristic's notifications off; false when the device or characteristic is unknown. */
    public boolean stopNotify(BleDevice bleDevice, String uuid_service, String uuid_notify) {
        Link link = connected(bleDevice);
        if (link == null) return false;
        BluetoothGattCharacteristic ch = link.characteristic(uuid_service, uuid_notify);
        if (ch == null) return false;
        link.notifyCallbacks.remove(ch.getUuid());
        Op pending = link.pendingNotify.remove(ch.getUuid());
        if (pending != null && pending.timeout != null) pending.timeout.cancel(false);
        boolean ok = link.gatt.setCharacteristicNotification(ch, false);
        BluetoothGattDescriptor descriptor = ch.getDescriptor(CCCD);
        if (descriptor != null) {
            ok &= writeDescriptor(link.gatt, descriptor, BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        }
        return ok;
    }

    private static boolean writeDescriptor(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, byte[] value) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return gatt.writeDescriptor(descriptor, value) == BluetoothGatt.GATT_SUCCESS;
            }
            descriptor.setValue(value);
            return gatt.writeDescriptor(descriptor);
        } catch (RuntimeException e) {
            Log.w(TAG, "writeDescriptor failed", e);
            return false;
        }
    }

    // ------------------------------------------------------------------ write

    /**
     * Sends data to the characteristic. With split and data longer than the split size it goes out
     * in packets of that size (the last one shorter), each after the previous was acknowledged
     * and interval ms have passed (Android allows one GATT operation at a time, so every packet waits
     * for its acknowledgement). Empty data fails at once.
     */
    public void write(BleDevice bleDevice, String uuid_service, String uuid_write, byte[] data,
                      boolean split, boolean sendNextWhenLastSuccess, long intervalBetweenTwoPackage,
                      BleWriteCallback callback) {
        if (data == null || data.length < 1) {
            post(() -> callback.onWriteFailure(error(CODE_OTHER, "the data to be written is empty")));
            return;
        }
        final Link link = connected(bleDevice);
        if (link == null) {
            post(() -> callback.onWriteFailure(error(CODE_OTHER, "This device not connect!")));
            return;
        }
        final BluetoothGattCharacteristic ch = link.characteristic(uuid_service, uuid_write);
        if (ch == null || (ch.getProperties() & (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) == 0) {
            post(() -> callback.onWriteFailure(error(CODE_OTHER, "this characteristic not support write!")));
            return;
        }
        final List<byte[]> packets = new ArrayList<>();
        int size = split && data.length > splitWriteNum ? splitWriteNum : data.length;
        for (int i = 0; i < data.length; i += size) {
            packets.add(Arrays.copyOfRange(data, i, Math.min(data.length, i + size)));
        }
        final long interval = Math.max(0, intervalBetweenTwoPackage);
        final int timeout = operateTimeout;
        // sendNextWhenLastSuccess is ignored here, so each packet always waits for its
        // acknowledgement. FastBle, given false, sends the next packet after the interval without
        // waiting for the previous write's result.
        writer.execute(() -> {
            int total = packets.size();
            for (int i = 0; i < total; i++) {
                if (i > 0 && interval > 0) {
                    try {
                        Thread.sleep(interval);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                final byte[] packet = packets.get(i);
                final int current = i + 1;
                BleException failure = link.writePacket(ch, packet, timeout);
                if (failure != null) {
                    post(() -> callback.onWriteFailure(failure));
                    return;
                }
                post(() -> callback.onWriteSuccess(current, total, packet));
            }
        });
    }

    // ------------------------------------------------------------------ read

    public void read(BleDevice bleDevice, String uuid_service, String uuid_read, BleReadCallback callback) {
        final Link link = connected(bleDevice);
        if (link == null) {
            post(() -> callback.onReadFailure(error(CODE_OTHER, "This device not connect!")));
            return;
        }
        BluetoothGattCharacteristic ch = link.characteristic(uuid_service, uuid_read);
        if (ch == null || (ch.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) == 0) {
            post(() -> callback.onReadFailure(error(CODE_OTHER, "this characteristic not support read!")));
            return;
        }
        final Op op = new Op();
        op.onDone = failure -> {
            if (failure == null) callback.onReadSuccess(op.value);
            else callback.onReadFailure(failure);
        };
        link.pendingRead.put(ch.getUuid(), op);
        op.timeout = timer.schedule(() -> link.finish(op, error(CODE_TIMEOUT, "Timeout Exception Occurred!")),
                operateTimeout, TimeUnit.MILLISECONDS);
        boolean started;
        try {
            started = link.gatt.readCharacteristic(ch);
        } catch (RuntimeException e) {
            started = false;
        }
        if (!started) link.finish(op, error(CODE_OTHER, "gatt readCharacteristic fail"));
    }

    // ------------------------------------------------------------------ one device's link

    /** One pending notify-enable or read; onDone gets null on success. */
    private static class Op {
        final AtomicBoolean done = new AtomicBoolean();
        ScheduledFuture<?> timeout;
        byte[] value;
        Done onDone;
    }

    private interface Done {
        void run(BleException failure);
    }

    /** A device's GATT link and the BluetoothGattCallback that drives it. */
    private class Link extends BluetoothGattCallback {
        static final int CONNECTING = 0, CONNECTED = 1, GONE = 2;

        final BleDevice device;
        final BleGattCallback callback;
        final int retriesLeft;
        volatile BluetoothGatt gatt;
        volatile int state = CONNECTING;
        volatile boolean activeDisconnect;
        ScheduledFuture<?> timeout;
        final Map<UUID, BleNotifyCallback> notifyCallbacks = new java.util.concurrent.ConcurrentHashMap<>();
        final Map<UUID, Op> pendingNotify = new java.util.concurrent.ConcurrentHashMap<>();
        final Map<UUID, Op> pendingRead = new java.util.concurrent.ConcurrentHashMap<>();
        final LinkedBlockingQueue<Integer> writeAcks = new LinkedBlockingQueue<>();

        Link(BleDevice device, BleGattCallback callback, int retriesLeft) {
            this.device = device;
            this.callback = callback;
            this.retriesLeft = retriesLeft;
        }

        BluetoothGattCharacteristic characteristic(String service, String characteristic) {
            try {
                BluetoothGattService s = gatt.getService(UUID.fromString(service));
                return s == null ? null : s.getCharacteristic(UUID.fromString(characteristic));
            } catch (RuntimeException e) {
                return null; // null or malformed UUID text
            }
        }

        /** Sends one packet and waits for its acknowledgement; null when acknowledged. */
        BleException writePacket(BluetoothGattCharacteristic ch, byte[] packet, int timeoutMs) {
            if (state != CONNECTED) return error(CODE_OTHER, "This device not connect!");
            writeAcks.clear();
            boolean started;
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    started = gatt.writeCharacteristic(ch, packet, ch.getWriteType()) == BluetoothGatt.GATT_SUCCESS;
                } else {
                    ch.setValue(packet);
                    started = gatt.writeCharacteristic(ch);
                }
            } catch (RuntimeException e) {
                started = false;
            }
            if (!started) return error(CODE_OTHER, "gatt writeCharacteristic fail");
            Integer status;
            try {
                status = writeAcks.poll(timeoutMs, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                return error(CODE_OTHER, "write interrupted");
            }
            if (status == null) return error(CODE_TIMEOUT, "Timeout Exception Occurred!");
            if (status != BluetoothGatt.GATT_SUCCESS) return gattError(status);
            return null;
        }

        void finish(Op op, BleException failure) {
            if (!op.done.compareAndSet(false, true)) return;
            if (op.timeout != null) op.timeout.cancel(false);
            pendingNotify.values().remove(op);
            pendingRead.values().remove(op);
            post(() -> op.onDone.run(failure));
        }

        void connectFailed(BleException failure) {
            synchronized (BleManager.this) {
                if (state != CONNECTING) return;
                state = GONE;
            }
            if (timeout != null) timeout.cancel(false);
            closeGatt();
            if (retriesLeft > 0) {
                log("connect failed (" + failure.getDescription() + "), retrying");
                timer.schedule(() -> {
                    synchronized (BleManager.this) {
                        if (links.get(key(device.getMac())) != this) return; // replaced or dropped meanwhile
                    }
                    connect(device, callback, retriesLeft - 1);
                }, reConnectInterval, TimeUnit.MILLISECONDS);
                return;
            }
            synchronized (BleManager.this) {
                links.remove(key(device.getMac()), this);
            }
            post(() -> callback.onConnectFail(device, failure));
        }

        void disconnect() {
            activeDisconnect = true;
            if (state == CONNECTING) {
                connectFailed(error(CODE_OTHER, "connect cancelled"));
                return;
            }
            BluetoothGatt g = gatt;
            if (g == null) return;
            try {
                g.disconnect();
            } catch (RuntimeException e) {
                lost(BluetoothGatt.GATT_SUCCESS);
            }
        }

        /** Silent close: no callback (used when the link is replaced or the manager destroyed). */
        void close() {
            state = GONE;
            if (timeout != null) timeout.cancel(false);
            failPending();
            BluetoothGatt g = gatt;
            if (g != null) {
                try {
                    g.disconnect();
                } catch (RuntimeException ignored) {
                }
            }
            closeGatt();
        }

        private void closeGatt() {
            BluetoothGatt g = gatt;
            if (g != null) {
                try {
                    g.close();
                } catch (RuntimeException ignored) {
                }
            }
        }

        private void failPending() {
            for (Op op : new ArrayList<>(pendingNotify.values())) finish(op, error(CODE_OTHER, "This device not connect!"));
            for (Op op : new ArrayList<>(pendingRead.values())) finish(op, error(CODE_OTHER, "This device not connect!"));
            writeAcks.offer(BluetoothGatt.GATT_FAILURE);
        }

        private void lost(int status) {
            synchronized (BleManager.this) {
                if (state != CONNECTED) return;
                state = GONE;
                links.remove(key(device.getMac()), this);
            }
            failPending();
            notifyCallbacks.clear();
            BluetoothGatt g = gatt;
            closeGatt();
            post(() -> callback.onDisConnected(activeDisconnect, device, g, status));
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            gatt = g;
            log("connection state " + newState + " status " + status + " " + device.getMac());
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                if (state != CONNECTING) return;
                boolean started;
                try {
                    started = g.discoverServices();
                } catch (RuntimeException e) {
                    started = false;
                }
                if (!started) connectFailed(error(CODE_OTHER, "GATT discover services exception occurred!"));
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                if (state == CONNECTING) connectFailed(gattError(status));
                else lost(status);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            gatt = g;
            synchronized (BleManager.this) {
                if (state != CONNECTING) return;
                if (status == BluetoothGatt.GATT_SUCCESS) state = CONNECTED;
            }
            if (status != BluetoothGatt.GATT_SUCCESS) {
                connectFailed(gattError(status));
                return;
            }
            if (timeout != null) timeout.cancel(false);
            post(() -> callback.onConnectSuccess(device, g, status));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            if (!CCCD.equals(descriptor.getUuid()) || descriptor.getCharacteristic() == null) return;
            Op op = pendingNotify.get(descriptor.getCharacteristic().getUuid());
            if (op != null) finish(op, status == BluetoothGatt.GATT_SUCCESS ? null : gattError(status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            writeAcks.offer(status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            final BleNotifyCallback cb = notifyCallbacks.get(characteristic.getUuid());
            if (cb == null || value == null) return;
            final byte[] data = value.clone();
            post(() -> cb.onCharacteristicChanged(data));
        }

        /** Before Android 13 the value arrives in the characteristic. */
        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            onCharacteristicChanged(g, characteristic, characteristic.getValue());
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            Op op = pendingRead.get(characteristic.getUuid());
            if (op == null) return;
            op.value = value == null ? null : value.clone();
            finish(op, status == BluetoothGatt.GATT_SUCCESS ? null : gattError(status));
        }

        /** Before Android 13 the value arrives in the characteristic. */
        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            onCharacteristicRead(g, characteristic, characteristic.getValue(), status);
        }
    }

    // ------------------------------------------------------------------ helpers

    private BluetoothAdapter adapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    private synchronized Link link(String mac) {
        return mac == null ? null : links.get(key(mac));
    }

    private Link connected(BleDevice device) {
        Link link = device == null ? null : link(device.getMac());
        return link != null && link.state == Link.CONNECTED ? link : null;
    }

    private static String key(String mac) {
        return mac == null ? "" : mac.toUpperCase();
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }

    private void log(String text) {
        if (log) Log.d(TAG, text);
    }

    private static BleException error(int code, String text) {
        return new BleException(code, text) {
        };
    }

    private static BleException gattError(int status) {
        return error(CODE_GATT, "Gatt Exception Occurred! status " + status);
    }

    private static java.util.concurrent.ThreadFactory daemon(String name) {
        return r -> {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        };
    }
}
