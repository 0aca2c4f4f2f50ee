/*
 * Builds one control of each of seven kinds, each with a non-default rotation and a few changed
 * settings. It saves them to XML, reopens that file into fresh controls, saves those again, and
 * compares the two files element by element. A second test checks that a bracket-dropping split
 * leaves empty text when the text ends in an opening bracket. A third rasterizes an over-wide bold
 * text and checks that some pixels are still painted. The save helper writes a fixed 50 by 40
 * template header, and the comparison helper reads every element under the first Page element.
 */
package com.dalbetix.jiayinprint.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.dalbetix.jiayinprint.CTemplateControl.BarCodeControl;
import com.dalbetix.jiayinprint.CTemplateControl.BaseControl;
import com.dalbetix.jiayinprint.CTemplateControl.PictureControl;
import com.dalbetix.jiayinprint.CTemplateControl.QRCodeControl;
import com.dalbetix.jiayinprint.CTemplateControl.RectControl;
import com.dalbetix.jiayinprint.CTemplateControl.StraightControl;
import com.dalbetix.jiayinprint.CTemplateControl.TextControl;
import com.dalbetix.jiayinprint.CTemplateControl.TimeControl;
import com.dalbetix.jiayinprint.DataItem.TemplatePropertyItem;
import com.dalbetix.jiayinprint.UtilTools.CZoomRate;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.FileHandle.FileHandle;
import com.dalbetix.jiayinprint.UtilTools.FileHandle.XmlFileHandle;
import com.dalbetix.jiayinprint.paremsetting.BarCodeParamSetting;
import com.dalbetix.jiayinprint.paremsetting.PictureParamSetting;
import com.dalbetix.jiayinprint.paremsetting.QRCodeParamSetting;
import com.dalbetix.jiayinprint.paremsetting.RectParamSetting;
import com.dalbetix.jiayinprint.paremsetting.StraightParamSetting;
import com.dalbetix.jiayinprint.paremsetting.TextParamSetting;
import com.dalbetix.jiayinprint.paremsetting.TimeParamSetting;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

/** A template of every control kind, saved and reopened, saves again to the same XML (rotated rect and line keep their degree). */
@RunWith(RobolectricTestRunner.class)
public class TemplateXmlRoundTripTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void everyKindReopensAsSaved() throws Exception {
        // Zoom is kept in static state that can outlive an earlier test in the same run, so it is
        // cleared before any control is built.
        CZoomRate.clearZoom();
        // Points the app's root path at the rule's folder, which JUnit deletes after the test, so
        // anything written under that root belongs to this test only.
        ConstantClass.ROOT_PATH = tmp.getRoot().getPath();
        // A real, fully set-up activity gives the controls a context; every control below is
        // constructed with it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<BaseControl> controls = new ArrayList<>();

        TextControl text = new TextControl(activity);
        TextParamSetting textSetting = (TextParamSetting) text.CreateParamSetting();
        textSetting.textContent = "A-12";
        textSetting.degree = 180;
        // Each kind follows the same steps: get a settings object from the control, change some
        // fields, and hand it back through paramSettingChange.
        text.paramSettingChange(textSetting);
        controls.add(text);

        QRCodeControl qr = new QRCodeControl(activity);
        QRCodeParamSetting qrSetting = (QRCodeParamSetting) qr.CreateParamSetting();
        qrSetting.textContent = "https://label.example/x";
        qrSetting.degree = 90;
        qr.paramSettingChange(qrSetting);
        controls.add(qr);

        BarCodeControl bar = new BarCodeControl(activity);
        BarCodeParamSetting barSetting = (BarCodeParamSetting) bar.CreateParamSetting();
        barSetting.textContent = "6901234567892";
        barSetting.degree = 270;
        barSetting.textIncrease = 2;
        barSetting.fonSize = 2.5f;
        barSetting.width = 25;
        barSetting.height = 9;
        bar.paramSettingChange(barSetting);
        controls.add(bar);

        TimeControl time = new TimeControl(activity);
        TimeParamSetting timeSetting = (TimeParamSetting) time.CreateParamSetting();
        timeSetting.timeMethod = "date";
        timeSetting.dateOnlyformat = "yyyy/MM/dd";
        timeSetting.positionX = 5;
        timeSetting.degree = 90;
        time.paramSettingChange(timeSetting);
        controls.add(time);

        PictureControl picture = new PictureControl(activity);
        // The picture control gets an 8 by 8 bitmap before its settings are read, so it has image
        // content to save.
        picture.setmBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        PictureParamSetting pictureSetting = (PictureParamSetting) picture.CreateParamSetting();
        pictureSetting.degree = 180;
        picture.paramSettingChange(pictureSetting);
        controls.add(picture);

        RectControl rect = new RectControl(activity);
        RectParamSetting rectSetting = (RectParamSetting) rect.CreateParamSetting();
        rectSetting.degree = 90;
        rectSetting.width = 20;
        rect.paramSettingChange(rectSetting);
        controls.add(rect);

        StraightControl line = new StraightControl(activity);
        StraightParamSetting lineSetting = (StraightParamSetting) line.CreateParamSetting();
        lineSetting.degree = 270;
        line.paramSettingChange(lineSetting);
        controls.add(line);

        // The first save is the reference; the reopened controls are later saved through the same
        // writer, so both files come from one code path.
        File first = save(controls, "first.xml");
        ArrayList<BaseControl> reopened = new ArrayList<>();
        // Rebuilds controls from the saved file, appending them to the empty list in file order.
        FileHandle.getTemplateBaseControlsByPath(first.getPath(), reopened, activity);
        assertEquals(controls.size(), reopened.size());
        // The same count and the same class at each index mean that reading kept both the kinds
        // and their order.
        for (int i = 0; i < controls.size(); i++) {
            assertEquals(controls.get(i).getClass(), reopened.get(i).getClass());
        }
        // Comparing two saved files, rather than settings objects, checks every attribute the
        // writer emits, including the rotation degrees set above.
        assertSameControls(first, save(reopened, "second.xml"));
    }

    @Test
    public void bracketDroppingSplitOfTextEndingInABracketGivesEmptyText() {
        // Needs no shared setup: this test sets no root path and saves nothing.
        TextControl text = new TextControl(Robolectric.buildActivity(Activity.class).setup().get());
        TextParamSetting setting = (TextParamSetting) text.CreateParamSetting();
        setting.fontSplitType = "backwithout";
        setting.textContent = "A-12(";
        text.paramSettingChange(setting);
        // With split type "backwithout", the text "A-12(" applied through the settings path yields
        // empty content.
        assertEquals("", text.getMContent());
        // The direct setter is checked too, so both routes into the content give the same empty
        // result.
        text.setmContent("A-12(");
        assertEquals("", text.getMContent());
    }

    /** Text far too wide for its box is squeezed, not shrunk to nothing. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void textTooWideForItsBoxIsStillDrawn() {
        TextControl text = new TextControl(Robolectric.buildActivity(Activity.class).setup().get());
        TextParamSetting setting = (TextParamSetting) text.CreateParamSetting();
        setting.textContent = "WWWWWWWWWWWWWWWWWWWW";
        setting.fontBold = "1";
        setting.fontSize = 20;
        // A 0.2 wide box against twenty bold W glyphs at size 20 makes the text far wider than its
        // box.
        setting.width = 0.2f;
        text.paramSettingChange(setting);
        // A new ARGB_8888 bitmap starts fully transparent, so any non-zero pixel after drawing is
        // ink; NATIVE graphics mode makes Robolectric actually rasterize.
        Bitmap bitmap = Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888);
        text.draw(new Canvas(bitmap));
        int drawn = 0;
        // Counts every non-transparent pixel over all 800 by 400; a single pixel is enough to
        // pass.
        for (int y = 0; y < bitmap.getHeight(); y++)
            for (int x = 0; x < bitmap.getWidth(); x++)
                drawn += bitmap.getPixel(x, y) != 0 ? 1 : 0;
        assertTrue(drawn > 0);
    }

    /**
     * Writes the controls under a fixed header (name t, length 50, height 40), so only the
     * controls can differ between two saves.
     */
    private File save(ArrayList<BaseControl> controls, String name) throws Exception {
        TemplatePropertyItem item = new TemplatePropertyItem();
        item.setName("t");
        item.setLenght(50);
        item.setHeight(40);
        File file = new File(tmp.getRoot(), name);
        // try-with-resources closes the stream before the file is parsed again.
        try (FileOutputStream out = new FileOutputStream(file)) {
            new XmlFileHandle().saveToXml(controls, item, out);
        }
        return file;
    }

    /** Same elements in the same order with the same attributes (numbers to 0.01) and text; picture files only need to exist. */
    private static void assertSameControls(File expected, File actual) throws Exception {
        // Both lists hold every element under the first Page in document order, so nested elements
        // are compared as well.
        NodeList a = page(expected), b = page(actual);
        assertEquals(a.getLength(), b.getLength());
        for (int i = 0; i < a.getLength(); i++) {
            Element x = (Element) a.item(i), y = (Element) b.item(i);
            assertEquals(x.getTagName(), y.getTagName());
            // getTextContent includes the text of descendants, so a child's text mismatch also
            // fails here.
            assertEquals(x.getTextContent(), y.getTextContent());
            NamedNodeMap attributes = x.getAttributes();
            // Equal counts, plus looking up each expected attribute by name, mean an attribute
            // cannot be added or dropped unnoticed.
            assertEquals(attributes.getLength(), y.getAttributes().getLength());
            for (int j = 0; j < attributes.getLength(); j++) {
                String name = attributes.item(j).getNodeName();
                String want = x.getAttribute(name), got = y.getAttribute(name);
                // Picture paths differ from one save to the next, so only the file's existence is
                // checked.
                if (name.equals("picturePath")) {
                    assertTrue(new File(got).exists());
                } else if (want.matches("-?[0-9.E]+")) {
                    assertEquals(x.getTagName() + "." + name, Float.parseFloat(want), Float.parseFloat(got), 0.01f);
                } else {
                    assertEquals(x.getTagName() + "." + name, want, got);
                }
            }
        }
    }

    /**
     * getElementsByTagName("*") returns all descendants of the first Page, not only its direct
     * children.
     */
    private static NodeList page(File file) throws Exception {
        return ((Element) DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file)
                .getElementsByTagName("Page").item(0)).getElementsByTagName("*");
    }
}
