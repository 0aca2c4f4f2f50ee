/*
 * Checks the bytes PrintUnit.getSendData builds from a bitmap, picking the printer by the
 * Bluetooth name in ConstantClass.DEVICEITEM. label() draws a known black block, so each raster
 * line's bytes can be written out in full. Raster decodes PackBits and reads the GS v 0 size and
 * black-dot count.
 */
package com.dalbetix.jiayinprint.print;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.dalbetix.jiayinprint.DataItem.DeviceItem;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.Print.PrintUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/** The bytes PrintUnit makes of a label: GS v 0 header, raster size, RLE (PackBits) for all but 58b printers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintBytesTest {

    /** 100 x 16 white label with a black block in columns 8..23 of every line. */
    private static Bitmap label() {
        Bitmap bmp = Bitmap.createBitmap(100, 16, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        Paint black = new Paint();
        black.setColor(Color.BLACK);
        // After 2 px are cropped from each side, the block covers columns 8..23, which are bytes 1
        // and 2 of each 12-byte line, all bits set.
        canvas.drawRect(8 + 2, 0, 24 + 2, 16, black); // the 100 px are cropped to the middle 96
        return bmp;
    }

    private static void printer(String name) {
        // A fresh item carrying only a name; the name alone decides 58b handling here.
        ConstantClass.DEVICEITEM = new DeviceItem();
        ConstantClass.DEVICEITEM.setBluetoothName(name);
    }

    @Test
    public void labelPrinterGetsAnRleEncodedRasterCommand() {
        printer("ZN-P1");
        byte[] sent = new PrintUnit().getSendData(label(), 0);
        byte[] cmd = Raster.unpack(sent);
        // The packed form must be shorter than the unpacked one, which shows that RLE was applied.
        assertTrue(sent.length < cmd.length);
        assertArrayEquals(new int[]{12, 16}, Raster.size(cmd, 0));
        // 8 header bytes plus 12 bytes times 16 lines gives 200.
        assertEquals(8 + 12 * 16, cmd.length);
        // Each line has 8 white dots in byte 0, 16 black dots as two -1 bytes, and 9 white bytes
        // after them.
        for (int line = 0; line < 16; line++)
            assertArrayEquals(new byte[]{0, -1, -1, 0, 0, 0, 0, 0, 0, 0, 0, 0},
                    Arrays.copyOfRange(cmd, 8 + 12 * line, 20 + 12 * line));
    }

    @Test
    public void noSelectedPrinterConvertsAtTheDefaultWidth() {
        printer("ZN-P1");
        byte[] withPrinter = new PrintUnit().getSendData(label(), 0);
        // With no printer selected the output must equal the ZN-P1 output byte for byte.
        ConstantClass.DEVICEITEM = null;
        assertArrayEquals(withPrinter, new PrintUnit().getSendData(label(), 0));
    }

    @Test
    public void printer58bGetsTheRawCommandFramedForIt() {
        printer("XP-58B");
        byte[] cmd = new PrintUnit().getSendData(label(), 0);
        // 58b output is not packed: it is read as is, with 5 leading bytes and then GS v 0 at
        // offset 5.
        assertArrayEquals(new byte[]{27, 64, 27, 97, 1}, Arrays.copyOf(cmd, 5));
        assertArrayEquals(new int[]{12, 16}, Raster.size(cmd, 5));
        // 5 leading bytes plus the 8-byte header gives 13; adding 192 raster bytes and 5 trailing
        // bytes gives 210.
        assertEquals(13 + 12 * 16 + 5, cmd.length);
        // 16 black dots times 16 lines gives 256 set bits across the raster data.
        assertEquals(16 * 16, Raster.blackDots(cmd, 13, 13 + 12 * 16));
        assertArrayEquals(new byte[]{29, 12, 29, 97, 0}, Arrays.copyOfRange(cmd, cmd.length - 5, cmd.length));
    }
}
