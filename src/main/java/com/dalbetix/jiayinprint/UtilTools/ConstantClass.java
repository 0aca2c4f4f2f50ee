/*
 * Holds application-wide state in public static fields that any code can read or replace: session
 * strings, item lists and their printer lists, print template properties, device and Bluetooth
 * objects, name strings, and the icon size that CShowRegion uses. Most fields are mutable and
 * unsynchronised, so values are shared by every caller in the process. sha256Hex is the only
 * method.
 */
package com.dalbetix.jiayinprint.UtilTools;

import com.dalbetix.jiayinprint.DataItem.DeviceItem;
import com.dalbetix.jiayinprint.DataItem.GoodClass;
import com.dalbetix.jiayinprint.DataItem.OffsetParam;
import com.dalbetix.jiayinprint.DataItem.SmokeClass;
import com.dalbetix.jiayinprint.DataItem.TemplatePrintPropertyItem;
import com.dalbetix.jiayinprint.UtilTools.Print.BluetoohOperate;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;

public class ConstantClass {
    public static final String DEVICE_NAME = "DEVICEITEMNAME";
    public static final String DEVICE_MAC = "DEVICEITEMMAC";
    public static SmokeClass smokeClass = new SmokeClass();
    public static GoodClass goodClass = new GoodClass();
    public static String username = "";
    public static String goodcode = "";
    public static String paycode = "";
    public static final String URL = "https://label-server.example:8088";
    public static ArrayList<SmokeClass> smokeDate = new ArrayList<>();
    public static ArrayList<GoodClass> goodData = new ArrayList<>();

    public static ArrayList<SmokeClass> smokeDataPinter = new ArrayList<>();
    public static ArrayList<GoodClass> goodDataPrinter = new ArrayList<>();
    public static TemplatePrintPropertyItem templatePrintPropertyItemSmoke = new TemplatePrintPropertyItem();
    public static TemplatePrintPropertyItem templatePrintPropertyItemGood = new TemplatePrintPropertyItem();
    public static TemplatePrintPropertyItem templatePrintPropertyItemPay = new TemplatePrintPropertyItem();
    public static String BiaoJiaQian = "";
    public static String PayCode = "";
    public static final String PONIT_NAME = "Job";
    public static final String PONIT_NAME_Text = "Text";
    public static final String PONIT_NAME_Picture = "Picture";
    public static final String PONIT_NAME_Time = "Time";
    public static final String PONIT_NAME_Straight = "Straight";
    public static final String PONIT_NAME_Rect = "Rect";
    public static final String PONIT_NAME_QRCode = "QRCode";
    public static final String PONIT_NAME_BarCode = "BarCode";
    public static final String Job_PONIT_NAME = "Page";
    public static final String ROOT_POINT_NAME = "LPAPI";
    /**
     * CShowRegion.showFocusRegion draws the delete icon only while this is greater than zero.
     */
    public static int admin_count = 0;
    public static String QiTa = "";
    public static final String BING_DEVICE_NAME = "bindDevice.xml";
    public static final String ROOT_DEVICE_NAME = "DEVICE";
    /**
     * Starts as null and stays null until some code assigns a device.
     */
    public static DeviceItem DEVICEITEM ;
    public static int bluetoothType = 0;
    public static BluetoohOperate bluetoohOperate = new BluetoohOperate();
    public static String ROOT_PATH = "";
    /**
     * Pixel edge of the square icons CShowRegion scales and centres; half of it, 35, is the
     * centring offset.
     */
    public static final int bitmapsize = 70;//资源图片
    public static OffsetParam offsetParam = new OffsetParam();

    /** Lower-case hex SHA-256 of the UTF-8 bytes of text; admin passwords are checked by this digest. */
    public static String sha256Hex(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // Masking with 0xff turns a negative byte into 0–255, so byte -1 formats as "ff".
                // The 32 digest bytes give 64 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
