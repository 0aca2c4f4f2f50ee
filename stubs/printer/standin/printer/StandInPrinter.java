package standin.printer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothSocket;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/**
 * A stand-in label printer for Robolectric runs (tests and the start command): no printer exists
 * here, so this one plays it through Robolectric's Bluetooth shadows. It only receives; it keeps
 * the bytes of each job and interprets nothing.
 *
 * <h3>API</h3>
 * <pre>
 *   StandInPrinter p = StandInPrinter.install("ZN-P1", "00:11:22:33:44:55"); // in a Robolectric test
 *   ... the app prints ...
 *   StandInPrinter.pumpUntil(() -&gt; p.jobs().size() == 4, 60_000);  // runs the main looper meanwhile
 *   List&lt;byte[]&gt; jobs = p.jobs();  // one byte[] per job, oldest first
 *   StandInPrinter.uninstall();      // stop it (install also replaces an earlier one)
 * </pre>
 * A job is the bytes received in one burst: it ends when nothing more arrives for
 * {@link #JOB_GAP_MS} ms (or the link closes).
 *
 * <h3>What install sets up</h3>
 * <ul>
 * <li>The phone side: Bluetooth on, the BLE feature, the Bluetooth scan/connect and location
 *     permissions granted, the GPS provider on.</li>
 * <li>The printer device (name, MAC, dual mode, already paired/bonded).</li>
 * <li>BLE: it advertises its name (every later BLE scan sees it); connectGatt connects at once and
 *     offers {@link #SERVICE_UUID} with characteristic {@link #CHARACTERISTIC_UUID} (write, write
 *     without response, notify, with its CCCD descriptor). Every written packet is kept; once a job
 *     ends and notifications are on, the printer notifies {0x01} ("label done").</li>
 * <li>Classic: while the adapter is discovering it is announced by ACTION_FOUND; the RFCOMM socket
 *     (Robolectric keeps one static socket) is read through ShadowBluetoothSocket; after each job
 *     the status byte 0x01 is written back. When the app closes the socket a fresh one is made
 *     ready (ShadowBluetoothDevice.reset()) so it can connect again.</li>
 * </ul>
 * One stand-in at a time (Robolectric's RFCOMM socket is a single static object).
 */
public final class StandInPrinter {
    public static final UUID SERVICE_UUID = UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_UUID = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb");
    public static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /** Quiet time that ends a job. */
    public static final long JOB_GAP_MS = 150;
    private static final byte[] LABEL_DONE = {0x01};

    private static StandInPrinter installed;

    private final String name;
    private final String mac;
    private final BluetoothDevice device;
    private final List<byte[]> jobs = new ArrayList<>();
    private final Thread worker;
    private volatile boolean running = true;

    // BLE side (guarded by this)
    private final ByteArrayOutputStream bleJob = new ByteArrayOutputStream();
    private long bleLastWrite;
    private BluetoothGatt gatt;
    private BluetoothGattCallback appCallback;
    private BluetoothGattCharacteristic characteristic;
    private boolean notifying;

    // classic side (worker thread only)
    private BluetoothSocket socket;
    private boolean socketWasConnected;
    private final ByteArrayOutputStream classicJob = new ByteArrayOutputStream();
    private long classicLastByte;
    private long lastAnnounce;

    private StandInPrinter(String name, String mac) {
        this.name = name;
        this.mac = mac.toUpperCase();
        Application app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

        // phone side
        shadowOf(adapter).setEnabled(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        shadowOf((LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        // the printer
        device = adapter.getRemoteDevice(this.mac);
        ShadowBluetoothDevice shadowDevice = shadowOf(device);
        shadowDevice.setName(name);
        shadowDevice.setType(BluetoothDevice.DEVICE_TYPE_DUAL);
        shadowDevice.setBondState(BluetoothDevice.BOND_BONDED);
        Set<BluetoothDevice> bonded = new HashSet<>(adapter.getBondedDevices());
        bonded.add(device);
        shadowOf(adapter).setBondedDevices(bonded);

        // BLE advertising: flags, then the complete local name
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        byte[] adv = new byte[3 + 2 + nameBytes.length];
        adv[0] = 2;
        adv[1] = 0x01;
        adv[2] = 0x06;
        adv[3] = (byte) (nameBytes.length + 1);
        adv[4] = 0x09;
        System.arraycopy(nameBytes, 0, adv, 5, nameBytes.length);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                new ScanResult(device, ScanRecord.parseFromBytes(adv), -50, SystemClock.elapsedRealtimeNanos()));
        shadowDevice.setGattConnectionInterceptor(this::acceptGatt);

        // classic: have Robolectric's one RFCOMM socket ready
        ShadowBluetoothDevice.reset();
        socket = newSocket();

        worker = new Thread(this::serve, "stand-in printer " + name);
        worker.setDaemon(true);
        worker.start();
    }

    /** Installs the printer (replacing an earlier stand-in); call inside a Robolectric test. */
    public static synchronized StandInPrinter install(String name, String mac) {
        uninstall();
        installed = new StandInPrinter(name, mac);
        return installed;
    }

    /** Stops the installed stand-in, if any. */
    public static synchronized void uninstall() {
        if (installed != null) {
            installed.running = false;
            installed.worker.interrupt();
            installed = null;
        }
    }

    /** The finished jobs so far, oldest first (copies). */
    public synchronized List<byte[]> jobs() {
        List<byte[]> copy = new ArrayList<>();
        for (byte[] job : jobs) copy.add(job.clone());
        return copy;
    }

    /**
     * Runs the main looper (its clock kept in step with real time) until condition holds or
     * timeoutMs passes; returns whether it held. Use it where the app waits on worker threads.
     */
    public static boolean pumpUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    // ------------------------------------------------------------------ jobs

    private synchronized void finishJob(byte[] bytes) {
        jobs.add(bytes);
    }

    // ------------------------------------------------------------------ BLE

    /** Called inside the app's connectGatt: offers the service and connects at once. */
    private void acceptGatt(BluetoothGatt newGatt) {
        BluetoothGattService service = new BluetoothGattService(SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic ch = new BluetoothGattCharacteristic(CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
                        | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE | BluetoothGattCharacteristic.PERMISSION_READ);
        ch.addDescriptor(new BluetoothGattDescriptor(CCCD_UUID,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(ch);
        ShadowBluetoothGatt shadowGatt = shadowOf(newGatt);
        shadowGatt.addDiscoverableService(service);
        shadowGatt.allowCharacteristicNotification(ch);
        synchronized (this) {
            gatt = newGatt;
            appCallback = shadowGatt.getGattCallback();
            characteristic = ch;
            notifying = false;
            bleJob.reset();
        }
        shadowGatt.setGattCallback(new Receiver(shadowGatt.getGattCallback()));
        shadowGatt.notifyConnection(mac);
    }

    /** Sits between the shadow and the app's callback: keeps what is written, passes all on. */
    private final class Receiver extends BluetoothGattCallback {
        private final BluetoothGattCallback app;

        Receiver(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
            byte[] value = ch.getValue();
            if (value != null) {
                synchronized (StandInPrinter.this) {
                    bleJob.write(value, 0, value.length);
                    bleLastWrite = System.currentTimeMillis();
                }
            }
            app.onCharacteristicWrite(g, ch, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            if (CCCD_UUID.equals(descriptor.getUuid())) {
                synchronized (StandInPrinter.this) {
                    notifying = !Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                }
            }
            app.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
            app.onCharacteristicRead(g, ch, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            app.onMtuChanged(g, mtu, status);
        }
    }

    /** Ends the BLE job after the quiet time and notifies "label done" when notifications are on. */
    private void checkBleJob() {
        byte[] done;
        BluetoothGattCallback callback;
        BluetoothGatt g;
        BluetoothGattCharacteristic ch;
        synchronized (this) {
            if (bleJob.size() == 0 || System.currentTimeMillis() - bleLastWrite < JOB_GAP_MS) return;
            done = bleJob.toByteArray();
            bleJob.reset();
            callback = notifying ? appCallback : null;
            g = gatt;
            ch = characteristic;
        }
        finishJob(done);
        if (callback != null) {
            // as Android 13+ delivers a notification
            callback.onCharacteristicChanged(g, ch, LABEL_DONE.clone());
        }
    }

    // ------------------------------------------------------------------ classic

    private BluetoothSocket newSocket() {
        try {
            return device.createRfcommSocketToServiceRecord(SPP_UUID);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads what the app wrote to the RFCOMM socket; answers 0x01 after each job. */
    private void checkClassic() {
        ShadowBluetoothSocket shadowSocket = shadowOf(socket);
        boolean connected = socket.isConnected();
        if (connected && !socketWasConnected) {
            socketWasConnected = true;
            shadowOf(device).setConnected(true);
        }
        InputStream sink = shadowSocket.getOutputStreamSink();
        try {
            int n = sink.available();
            if (n > 0) {
                byte[] buffer = new byte[n];
                int read = sink.read(buffer, 0, n);
                if (read > 0) {
                    classicJob.write(buffer, 0, read);
                    classicLastByte = System.currentTimeMillis();
                }
                // wake the app's writer at once (a full pipe otherwise waits up to a second)
                synchronized (sink) {
                    sink.notifyAll();
                }
                return;
            }
        } catch (IOException ignored) {
            // pipe closed by the app
        }
        boolean closed = socketWasConnected && !connected;
        if (classicJob.size() > 0 && (closed || System.currentTimeMillis() - classicLastByte >= JOB_GAP_MS)) {
            finishJob(classicJob.toByteArray());
            classicJob.reset();
            if (!closed) {
                try {
                    OutputStream feeder = shadowSocket.getInputStreamFeeder();
                    feeder.write(LABEL_DONE);
                    feeder.flush();
                } catch (IOException ignored) {
                    // the app stopped reading
                }
            }
        }
        if (closed) {
            // the app closed its link: make a fresh socket ready for its next connect
            shadowOf(device).setConnected(false);
            ShadowBluetoothDevice.reset();
            socket = newSocket();
            socketWasConnected = false;
        }
    }

    /** Announces the printer to classic discovery (at once, then every second while it runs). */
    private void checkDiscovery() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (!adapter.isDiscovering()) {
            lastAnnounce = 0;
            return;
        }
        long now = System.currentTimeMillis();
        if (now - lastAnnounce < 1000) return;
        lastAnnounce = now;
        Intent found = new Intent(BluetoothDevice.ACTION_FOUND);
        found.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
        found.putExtra(BluetoothDevice.EXTRA_NAME, name);
        RuntimeEnvironment.getApplication().sendBroadcast(found);
    }

    private void serve() {
        while (running) {
            try {
                checkBleJob();
                checkClassic();
                checkDiscovery();
            } catch (RuntimeException e) {
                if (!running) return;
                System.err.println("stand-in printer: " + e);
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
