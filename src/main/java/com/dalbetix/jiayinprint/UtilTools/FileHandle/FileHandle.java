/*
 * Saves and loads label templates as XML files under ConstantClass.ROOT_PATH/xml, and keeps the
 * bound Bluetooth device in xml/device/bindDevice.xml. Saving hands the control list and template
 * properties to XmlFileHandle, which writes into a temporary ".new" file that is then renamed into
 * place. Loading parses a file with a DOM parser from newDocumentBuilderFactory and rebuilds
 * controls from the child elements of the first Page element through setBaseControls. Each element
 * name picks one control type, whose parameter object is filled from attributes and text content,
 * and unknown names are skipped. All methods are static and share no fields, and caught errors are
 * only printed, so callers see empty or default results.
 */
package com.dalbetix.jiayinprint.UtilTools.FileHandle;

import android.app.Activity;
import android.graphics.Bitmap;

import com.dalbetix.jiayinprint.CTemplateControl.BarCodeControl;
import com.dalbetix.jiayinprint.CTemplateControl.BaseControl;
import com.dalbetix.jiayinprint.CTemplateControl.PictureControl;
import com.dalbetix.jiayinprint.CTemplateControl.QRCodeControl;
import com.dalbetix.jiayinprint.CTemplateControl.RectControl;
import com.dalbetix.jiayinprint.CTemplateControl.StraightControl;
import com.dalbetix.jiayinprint.CTemplateControl.TextControl;
import com.dalbetix.jiayinprint.CTemplateControl.TimeControl;
import com.dalbetix.jiayinprint.DataItem.DeviceItem;
import com.dalbetix.jiayinprint.DataItem.TemplatePrintPropertyItem;
import com.dalbetix.jiayinprint.DataItem.TemplatePropertyItem;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.PictureConvertBitmap;
import com.dalbetix.jiayinprint.paremsetting.BarCodeParamSetting;
import com.dalbetix.jiayinprint.paremsetting.PictureParamSetting;
import com.dalbetix.jiayinprint.paremsetting.QRCodeParamSetting;
import com.dalbetix.jiayinprint.paremsetting.RectParamSetting;
import com.dalbetix.jiayinprint.paremsetting.StraightParamSetting;
import com.dalbetix.jiayinprint.paremsetting.TextParamSetting;
import com.dalbetix.jiayinprint.paremsetting.TimeParamSetting;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * 文件保存，加载
 */

public class FileHandle {

    /**
     * 保存图层到xml文件中
     *
     * @return 保存路径
     */
    public static String saveToXml(ArrayList<BaseControl> baseControls, TemplatePropertyItem templatePropertyItem) {
        FileOutputStream fos = null;
        String xmlPath;
        // An empty template path takes the new-file branch. Any other value is reused as the
        // target path.
        if (templatePropertyItem.getTemplatePath().equals("")) {
            String path = ConstantClass.ROOT_PATH + "/xml";
            File file = new File(path);
            if (!file.exists()) {
                // The result of mkdirs is ignored. If the directory still cannot be made, opening
                // the output stream fails below and the method returns "".
                file.mkdirs();
            }
            // The name prefix is month, day, hour, minute, second and millisecond followed by the
            // template name. There is no year, and a path separator in the name becomes "_", so
            // the file stays in the xml directory.
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-HH-mm-ss-SSS-");
            // For example, a template named "a/b" saved on March 2 at 14:05:09.123 gets the name
            // "03-02-14-05-09-123-a_b.xml".
            String fileName = sdf.format(new Date()) + templatePropertyItem.getName().replace(File.separatorChar, '_') + ".xml";
            xmlPath = path + "/" + fileName;
        } else {
            // Overwriting an existing template writes the new file beside the old one first. Only
            // when that worked are the old file and every picture file its Picture elements name
            // deleted, and the new file moved to the same path. If the old file cannot be parsed,
            // nothing is deleted, but the new file still replaces it.
            xmlPath = templatePropertyItem.getTemplatePath();
        }
        // Both branches write to xmlPath plus ".new", such as "x.xml.new", and share the rename
        // step at the end. A leftover ".new" file from an earlier run is truncated and overwritten
        // when the stream opens.
        File newFile = new File(xmlPath + ".new");
        boolean saved = false;
        try {
            fos = new FileOutputStream(newFile);
            XmlFileHandle xmlFileHandle = new XmlFileHandle();
            // saved becomes true only if XmlFileHandle returns without throwing. The catch takes
            // any Exception, runtime ones included, so a partial write still counts as failed.
            xmlFileHandle.saveToXml(baseControls, templatePropertyItem, fos);
            saved = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in every case, before the partial file is deleted or the
            // finished one renamed.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // A failed save returns "" and leaves any old template as it was.
        if (!saved) {
            newFile.delete();
            return "";
        }
        // This tests the template's own path rather than xmlPath, which is never empty at this
        // point. deleteTemplate must run before the rename; after it, the parse would read and
        // delete the new file instead.
        if (!templatePropertyItem.getTemplatePath().equals("")) {
            deleteTemplate(xmlPath);
        }
        // The final path is returned only when the rename succeeds; otherwise the caller gets "".
        return newFile.renameTo(new File(xmlPath)) ? xmlPath : "";
    }

    /**
     * 删除模板
     */
    public static void deleteTemplate(String path) {

        // The template has to be parsed before it is deleted, because the picture files to remove
        // are known only from its Picture elements.
        DocumentBuilderFactory dbf = newDocumentBuilderFactory();
        FileInputStream inputStream = null;
        try {
            DocumentBuilder builder = dbf.newDocumentBuilder();
            File file = new File(path);
            inputStream = new FileInputStream(file);
            Document document = builder.parse(inputStream);

            Element root = document.getDocumentElement();

            // Only the direct children of the first Page element are scanned, so Picture elements
            // nested deeper keep their files.
            Element page = (Element) root.getElementsByTagName("Page").item(0);
            NodeList childNodes = page.getChildNodes();
            for (int i = 0; i < childNodes.getLength(); i++) {
                Node node = childNodes.item(i);
                if (node.getNodeType() == Element.ELEMENT_NODE) {
                    Element element = (Element) node;
                    if ("Picture".equals(element.getNodeName())) {
                        // The picturePath attribute is used as a file path exactly as stored.
                        String picturePath = element.getAttribute("picturePath");
                        File pictureFile = new File(picturePath);
                        if (pictureFile.exists()) {
                            pictureFile.delete();
                        }
                    }
                }
            }
            // The template file is deleted only after the scan finishes without an exception. A
            // read or parse failure leaves the template and all its pictures in place.
            file.delete();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 读取模板文件，解析模板属性和图层
     */
    public static void getTemplatePrintPropertyItemByPath(String path, TemplatePrintPropertyItem returnControl, Activity context) {
        // The list is attached before anything is parsed, so returnControl always holds a list
        // even when reading fails. Controls parsed before a failure stay in it.
        ArrayList<BaseControl> baseControls = new ArrayList<>();
        returnControl.setBaseControls(baseControls);
        DocumentBuilderFactory dbf = newDocumentBuilderFactory();
        FileInputStream inputStream = null;
        try {
            DocumentBuilder builder = dbf.newDocumentBuilder();
            File file = new File(path);
            inputStream = new FileInputStream(file);
            Document document = builder.parse(inputStream);
            Element root = document.getDocumentElement();
            // Template size, print direction and name come from the first Job element. Its width
            // attribute is stored through setLenght.
            Element job = (Element) root.getElementsByTagName("Job").item(0);
            // These numeric attributes must be present. getAttribute returns "" for a missing
            // attribute, parseFloat("") throws NumberFormatException, and that exception is not
            // among the caught ones, so it reaches the caller.
            returnControl.setHeight(Float.parseFloat(job.getAttribute("height")));
            returnControl.setLenght(Float.parseFloat(job.getAttribute("width")));
            returnControl.setPrintDirect(Integer.parseInt(job.getAttribute("printDirect")));
            returnControl.setName(job.getAttribute("name"));
            Element page = (Element) root.getElementsByTagName("Page").item(0);
            NodeList nodeList = page.getChildNodes();
            setBaseControls(nodeList, baseControls, context);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 读取模板文件中的图层
     */
    public static void getTemplateBaseControlsByPath(String path, ArrayList<BaseControl> baseControls, Activity context) {

        // Only the Page element is read here and the Job properties are ignored. Controls are
        // appended to the caller's list without clearing it, so two calls with the same list yield
        // each control twice.
        DocumentBuilderFactory dbf = newDocumentBuilderFactory();
        FileInputStream inputStream = null;
        try {
            DocumentBuilder builder = dbf.newDocumentBuilder();
            File file = new File(path);
            inputStream = new FileInputStream(file);
            Document document = builder.parse(inputStream);
            Element page = (Element) document.getDocumentElement().getElementsByTagName("Page").item(0);
            NodeList nodeList = page.getChildNodes();
            setBaseControls(nodeList, baseControls, context);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


    }

    /**
     * Controls are added in document order, one per recognized element. Each numeric attribute
     * that has no default below must be present and well formed, or parsing throws
     * NumberFormatException.
     */
    private static void setBaseControls(NodeList nodeList, ArrayList<BaseControl> baseControls, Activity context) {
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node item = nodeList.item(i);
            // The node-type check skips the whitespace text and comment nodes that the DOM keeps
            // between elements.
            if (item.getNodeType() == Element.ELEMENT_NODE) {
                Element element = (Element) item;
                if ("BarCode".equals(element.getNodeName())) {
                    BarCodeControl barCodeControl = new BarCodeControl(context);
                    BarCodeParamSetting barCodeParamSetting = new BarCodeParamSetting();
                    barCodeParamSetting.fonSize = Float.parseFloat(element.getAttribute("mTextSize"));
                    barCodeParamSetting.height = Float.parseFloat(element.getAttribute("height"));
                    barCodeParamSetting.width = Float.parseFloat(element.getAttribute("width"));
                    barCodeParamSetting.fontPath = element.getAttribute("mFontPath");
                    // Attribute names are matched exactly as spelled here, including "postionX"
                    // and "postionY". A differently spelled attribute reads as "" and fails to
                    // parse.
                    barCodeParamSetting.positionX = Float.parseFloat(element.getAttribute("postionX"));
                    barCodeParamSetting.positontY = Float.parseFloat(element.getAttribute("postionY"));
                    barCodeParamSetting.contentType = element.getAttribute("contentType");
                    // The content is taken from the element's text, not from an attribute.
                    // getTextContent joins the text of all descendants.
                    barCodeParamSetting.textContent = element.getTextContent();
                    // mDegrees and mTextIncrease go through Integer.parseInt, so "90" parses but
                    // "90.0" throws NumberFormatException.
                    barCodeParamSetting.degree = Integer.parseInt(element.getAttribute("mDegrees"));
                    barCodeParamSetting.textIncrease = Integer.parseInt(element.getAttribute("mTextIncrease"));

                    // Parameters are applied only after every field is filled, so the control
                    // receives one complete setting object.
                    barCodeControl.paramSettingChange(barCodeParamSetting);
                    baseControls.add(barCodeControl);
                } else if ("Picture".equals(element.getNodeName())) {
                    PictureControl pictureControl = new PictureControl(context);
                    PictureParamSetting pictureParamSetting = new PictureParamSetting();
                    pictureParamSetting.height = Float.parseFloat(element.getAttribute("height"));
                    pictureParamSetting.width = Float.parseFloat(element.getAttribute("width"));
                    pictureParamSetting.positionX = Float.parseFloat(element.getAttribute("postionX"));
                    pictureParamSetting.positontY = Float.parseFloat(element.getAttribute("postionY"));
                    pictureParamSetting.degree = Integer.parseInt(element.getAttribute("mDegrees"));
                    pictureControl.paramSettingChange(pictureParamSetting);
                    String picturePath = element.getAttribute("picturePath");
                    // The bitmap is loaded after the geometry is applied and is handed to the
                    // control directly. The path itself is not stored in PictureParamSetting here.
                    Bitmap bitmap = PictureConvertBitmap.GetLocalOrNetBitmap(picturePath);
                    pictureControl.setmBitmap(bitmap);
                    baseControls.add(pictureControl);
                } else if ("QRCode".equals(element.getNodeName())) {

                    QRCodeControl qrCodeControl = new QRCodeControl(context);
                    QRCodeParamSetting qrCodeParamSetting = new QRCodeParamSetting();
                    qrCodeParamSetting.positionX = Float.parseFloat(element.getAttribute("postionX"));
                    qrCodeParamSetting.positontY = Float.parseFloat(element.getAttribute("postionY"));
                    qrCodeParamSetting.textContent = element.getTextContent();
                    // The QR code has a single size, taken from the width attribute. Any height
                    // attribute is not read.
                    qrCodeParamSetting.size = Float.parseFloat(element.getAttribute("width"));
                    qrCodeParamSetting.degree = Integer.parseInt(element.getAttribute("mDegrees"));
                    qrCodeParamSetting.contentType = element.getAttribute("contentType");
                    qrCodeControl.paramSettingChange(qrCodeParamSetting);
                    baseControls.add(qrCodeControl);

                } else if ("Rect".equals(element.getNodeName())) {
                    RectControl rectControl = new RectControl(context);
                    RectParamSetting rectParamSetting = new RectParamSetting();
                    rectParamSetting.height = Float.parseFloat(element.getAttribute("height"));
                    rectParamSetting.width = Float.parseFloat(element.getAttribute("width"));
                    rectParamSetting.positionX = Float.parseFloat(element.getAttribute("postionX"));
                    rectParamSetting.positontY = Float.parseFloat(element.getAttribute("postionY"));
                    rectParamSetting.degree = Integer.parseInt(element.getAttribute("mDegrees"));
                    // Rect and Straight settings are applied through paramSettingByFile, while the
                    // other control types use paramSettingChange.
                    rectControl.paramSettingByFile(rectParamSetting);
                    baseControls.add(rectControl);
                } else if ("Straight".equals(element.getNodeName())) {
                    StraightControl straightControl = new StraightControl(context);
                    StraightParamSetting straightParamSetting = new StraightParamSetting();
                    straightParamSetting.height = Float.parseFloat(element.getAttribute("height"));
                    straightParamSetting.width = Float.parseFloat(element.getAttribute("width"));
                    straightParamSetting.positionX = Float.parseFloat(element.getAttribute("postionX"));
                    straightParamSetting.positontY = Float.parseFloat(element.getAttribute("postionY"));
                    straightParamSetting.degree = Integer.parseInt(element.getAttribute("mDegrees"));
                    straightControl.paramSettingByFile(straightParamSetting);
                    baseControls.add(straightControl);
                } else if ("Text".equals(element.getNodeName())) {
                    TextControl textControl = new TextControl(context);
                    TextParamSetting textParamSetting = new TextParamSetting();
                    textParamSetting.fontSize = Float.parseFloat(element.getAttribute("mTextSize"));
                    textParamSetting.positionX = Float.parseFloat(element.getAttribute("postionX"));
                    textParamSetting.positontY = Float.parseFloat(element.getAttribute("postionY"));
                    String mtextScaleXString = element.getAttribute("mtextScaleX");
                    // mtextScaleX is the only optional float. A missing or empty attribute gives
                    // 1.0f, and "1.5" gives 1.5f.
                    if (mtextScaleXString.isEmpty() || mtextScaleXString.equals("")) {
                        textParamSetting.mtextScaleX = 1.0f;
                    } else {
                        textParamSetting.mtextScaleX = Float.parseFloat(element.getAttribute("mtextScaleX"));
                    }
                    textParamSetting.height = Float.parseFloat(element.getAttribute("height"));
                    textParamSetting.width = Float.parseFloat(element.getAttribute("width"));
                    textParamSetting.fontPath = element.getAttribute("mFontPath");

                    textParamSetting.fontContentType = element.getAttribute("contentType");
                    textParamSetting.fontAlignType = element.getAttribute("fontAlignType");
                    textParamSetting.fontBold = element.getAttribute("fontBold");
                    textParamSetting.fontUnderline = element.getAttribute("fontUnderline");
                    textParamSetting.fontQingxie = element.getAttribute("fontQingxie");

                    textParamSetting.fontSplitType = element.getAttribute("fontSplitType");

                    // A missing or empty fontSplitType becomes "close". The other font attributes
                    // stay as read, so a missing one stays "".
                    if (textParamSetting.fontSplitType.isEmpty() || textParamSetting.fontSplitType.equals("")) {
                        textParamSetting.fontSplitType = "close";
                    }

                    textParamSetting.textContent = element.getTextContent();
                    // mTextIncrease must be an integer string here, unlike mtextScaleX, which has
                    // a default.
                    textParamSetting.textIncrease = Integer.parseInt(element.getAttribute("mTextIncrease"));
                    textParamSetting.degree = Integer.parseInt(element.getAttribute("mDegrees"));
                    textControl.paramSettingChange(textParamSetting);
                    baseControls.add(textControl);
                } else if ("Time".equals(element.getNodeName())) {
                    TimeControl timeControl = new TimeControl(context);
                    TimeParamSetting timeParamSetting = new TimeParamSetting();
                    timeParamSetting.fontSize = Float.parseFloat(element.getAttribute("mTextSize"));
                    timeParamSetting.positionX = Float.parseFloat(element.getAttribute("postionX"));
                    timeParamSetting.positontY = Float.parseFloat(element.getAttribute("postionY"));
                    timeParamSetting.fontPath = element.getAttribute("mFontPath");
                    timeParamSetting.textContent = element.getTextContent();
                    // The format strings and timeMethod are copied verbatim without checking.
                    // Whatever reads TimeParamSetting decides how they are used.
                    timeParamSetting.timeFormat = element.getAttribute("timeFormat");
                    timeParamSetting.timeOnlyformat = element.getAttribute("timeOnlyformat");
                    timeParamSetting.dateOnlyformat = element.getAttribute("dateOnlyformat");
                    timeParamSetting.timeMethod = element.getAttribute("timeMethod");
                    timeParamSetting.degree = Integer.parseInt(element.getAttribute("mDegrees"));
                    timeControl.paramSettingChange(timeParamSetting);
                    baseControls.add(timeControl);
                }
            }
        }
    }

    /**
     * Only one bound device is kept. Each call overwrites bindDevice.xml with the device's
     * Bluetooth name and MAC address.
     */
    public static void saveBindDeviceNameToXml(DeviceItem deviceItem) {
        String path =ConstantClass.ROOT_PATH + "/xml/device";

        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The fixed file name ties this writer to getDeviceName, which reads the same path.
        path=path+"/"+"bindDevice.xml";
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            XmlFileHandle xmlFileHandle = new XmlFileHandle();
            // Any exception from opening or writing is printed and ignored, so a failed save
            // leaves no sign for the caller.
            xmlFileHandle.saveDeivceNameToXml(deviceItem.getBluetoothName(), deviceItem.getBluetoothMacAddress(), fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * The defaults, name "空" and an empty MAC, are returned unchanged when the file is missing or
     * cannot be parsed.
     */
    public static DeviceItem getDeviceName() {
        DeviceItem deviceItem=new DeviceItem();
        deviceItem.setBluetoothName("空");
        deviceItem.setBluetoothMacAddress("");

        String path =ConstantClass.ROOT_PATH + "/xml/device";

        File file = new File(path);
        if (!file.exists()) {
            // The directory is created even on this read-only path, so a first call leaves an
            // empty device folder behind.
            file.mkdirs();
        }
        path=path+"/"+"bindDevice.xml";

        DocumentBuilderFactory dbf = newDocumentBuilderFactory();
        FileInputStream inputStream = null;
        try {
            DocumentBuilder builder = dbf.newDocumentBuilder();
            File deviceFile = new File(path);
            inputStream = new FileInputStream(deviceFile);
            Document document = builder.parse(inputStream);
            Element root = document.getDocumentElement();
            // Only the first DEVICEITEMNAME and the first DEVICEITEMMAC element are read, and
            // their text replaces the defaults.
            Element name = (Element) root.getElementsByTagName("DEVICEITEMNAME").item(0);
            // The name is set before the MAC element is looked up, so a failure reading the MAC
            // can leave the stored name with the default empty MAC.
            deviceItem.setBluetoothName(name.getTextContent());
            Element mac = (Element) root.getElementsByTagName("DEVICEITEMMAC").item(0);
            deviceItem.setBluetoothMacAddress(mac.getTextContent());

        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return deviceItem;
    }

    /**
     * 禁止 DOCTYPE 以防外部实体注入；解析器不支持该特性时保持默认设置
     */
    private static DocumentBuilderFactory newDocumentBuilderFactory() {
        // Every parser in this class is built from a factory made here, so the DOCTYPE setting
        // applies to template and device files alike.
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try {
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        return dbf;
    }


}
