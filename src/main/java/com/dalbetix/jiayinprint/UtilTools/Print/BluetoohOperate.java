/*
 * Manages one RFCOMM link to a classic Bluetooth device and writes raw bytes to it. connect()
 * tears down any old link, then opens a socket on a background thread and, once connected, reads
 * single bytes into printstate until stop() sets mStop or a read throws. isConnected, mStop and
 * printstate are volatile because that reader thread and callers share them. SendData writes
 * straight to the socket's output stream, and SendDataN wraps a payload in printer reset and
 * blank-line commands.
 */
package com.dalbetix.jiayinprint.UtilTools.Print;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class BluetoohOperate {
    private static final String SPP_UUID = "00001101-0000-1000-8000-00805F9B34FB";
    private BluetoothSocket socket = null;
    private InputStream inStream;
    private OutputStream outStream;
    private volatile boolean isConnected = false;
    private volatile boolean mStop = false;
    /**
     * Last byte read from the device, sign-extended by the cast at the read, so a reply of 0xFF is
     * stored as -1.
     */
    private volatile int printstate = 0;
    public BluetoohOperate() {
    }
    public boolean isConnected() {
        return isConnected;
    }
    /**
     * Reads the socket's own state, not the isConnected flag kept by the reader thread; false when
     * no socket has been created yet.
     */
    public boolean socketIsCollect() {
        if (socket == null) {
            return false;
        } else if (socket.isConnected()) {
            return true;
        }
        return false;
    }
    // 连接
    public void connect(final BluetoothDevice device) {
        // 断开
        try {
            // stop() closes the old streams, so a previous reader thread's read throws and its
            // loop exits; the one-second sleep comes before the new thread starts.
            stop();
            Thread.sleep(1000);
        } catch (Exception e) {
        }
        new Thread(new Runnable() {
            public void run() {
                // 启动连接
                try {
                    // Reset here, on the new thread, because the stop() above set mStop and would
                    // otherwise end this reader's loop at once.
                    mStop = false;
                    isConnected = false;
                    if (socket != null) {
                        socket.close();
                    }
                    // The streams are taken before connect(); they belong to this socket and are
                    // closed again by stop().
                    socket = device.createRfcommSocketToServiceRecord(UUID.fromString(SPP_UUID));
                    inStream = socket.getInputStream();
                    outStream = socket.getOutputStream();
                    socket.connect();
                } catch (Exception e) {
                    // 发生错误，重试一次
                    try {
                        Thread.sleep(100);
                        socket.connect();
                    } catch (Exception e1) {
                        try {
                            socket.close();
                        } catch (IOException e2) {
                        }
                        isConnected = false;
                        return;
                    }
                }
                isConnected = true;
                // 开始读取
                while (!mStop) {
                    try {
                        Thread.sleep(100);
                        printstate = (byte) inStream.read();
                    } catch (Exception e) {
                        // The link dropped, or stop() closed the stream: stop reading.
                        isConnected = false;
                        break;
                    }
                }
            }
        }).start();
    }
    public int getPrintstate() {
        return printstate;
    }
    public void setPrintstate(int printstate) {
        this.printstate = printstate;
    }
    public void stop() {
        try {
            mStop = true;
            isConnected = false;
            if (inStream != null) {
                inStream.close();
            }
            if (outStream != null) {
                outStream.close();
            }
            if (socket != null) {
                socket.close();
            }
        } catch (Exception e) {
        }
    }
    public void SendData(byte[] sendbytes) {
        try {
            if (outStream != null) {
                outStream.write(sendbytes);
            }
        } catch (Exception e) {
        }
    }
    /**
     * 初始化打印机 (ESC @)
     */
    private void chushihua() {
        byte[] sendbytes = new byte[2];
        sendbytes[0] = 0x1b;
        sendbytes[1] = 0x40;
        SendData(sendbytes);
    }
    /**
     * 换行两次
     */
    private void kongge() {
        byte[] sendbytes = new byte[2];
        sendbytes[0] = 0x0a;
        sendbytes[1] = 0x0a;
        SendData(sendbytes);
    }
    /**
     * Sends ESC @, two line feeds, the payload, then ESC @ again, each as its own write; write
     * errors are swallowed by SendData.
     */
    public void SendDataN(byte[] sendbytes) {
        chushihua();
        kongge();
        SendData(sendbytes);
        chushihua();
    }
}
