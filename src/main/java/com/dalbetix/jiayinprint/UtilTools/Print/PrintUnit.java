/*
 * Turns an Android Bitmap into bytes for a thermal printer's raster image command. getSendData
 * drives the path: ImgToByte crops the image to the printer width and thresholds it into packed
 * 1-bit rows, byteToBitmap expands those bits back into a black-or-transparent bitmap of the
 * cropped size, and ImgToByte_new unpacks that into one 0/1 byte per pixel. rotate then turns the
 * grid for the print direction, and eachLinePixToCmd packs it again behind a raster header. The
 * printer model is read from the Bluetooth name in ConstantClass.DEVICEITEM: "ep88" raises the
 * limit from 384 to 576 dots, and "58b" adds extra command bytes and skips the final RLE step.
 */
package com.dalbetix.jiayinprint.UtilTools.Print;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.dalbetix.jiayinprint.UtilTools.ConstantClass;

public class PrintUnit {
    private static final String TAG = "ImageHelper";
    /**
     * Lookup tables indexed by one pixel value, 0 or 1, giving the bit that pixel sets in a packed
     * byte: packWeight0 is the leftmost pixel (0x80) down to packWeight6 (0x02); the eighth pixel
     * adds its own value as bit 0.
     */
    private int[] packWeight0 = {0, 0x00000080};
    private int[] packWeight1 = {0, 0x00000040};
    private int[] packWeight2 = {0, 0x00000020};
    private int[] packWeight3 = {0, 0x00000010};
    private int[] packWeight4 = {0, 0x00000008};
    private int[] packWeight5 = {0, 0x00000004};
    private int[] packWeight6 = {0, 0x00000002};

    /**
     * Crops the image and packs it to 1 bit per pixel, row-major, most significant bit leftmost, 1
     * meaning a dot. The width, and for 90/270 also the height, is cut to a multiple of 8 and to
     * the printer limit, so every row fills whole bytes. Returns an empty array if anything
     * throws.
     */
    private byte[] ImgToByte(Bitmap img, int printDrict) {
        try {
            int w = img.getWidth();
            int h = img.getHeight();
            int[] pixels = null;

            // An "ep88" printer takes 72 bytes (576 dots) per line; every other device takes 48
            // (384 dots).
            if (ConstantClass.DEVICEITEM != null &&
                    ConstantClass.DEVICEITEM.getBluetoothName().toLowerCase().contains("ep88"))
            {
                // Upright or upside-down prints keep the width across the head, so only the width
                // is limited; 90 and 270 are rotated later, so the height is limited instead.
                if (printDrict == 0 || printDrict == 180) {
                    if (w > 72 * 8) {
                        // Takes the middle 576 columns; e.g. w = 700 gives t_lm = 62, keeping
                        // columns 62 to 637.
                        int t_lm = (w - 576) / 2;  //左边起始位置
                        pixels = new int[h * 576];
                        img.getPixels(pixels, 0, 576, t_lm, 0, 576, h);
                    }
                    else
                    {
                        // Rounds the width down to a multiple of 8 and centres it: w = 301 gives
                        // t_rw = 296 and t_lm = 2, dropping 2 columns on the left and 3 on the
                        // right.
                        int t_rw = w / 8 * 8;
                        int t_lm = (w - t_rw) / 2;
                        pixels = new int[t_rw * h];
                        img.getPixels(pixels, 0, t_rw, t_lm, 0, t_rw, h);
                    }
                }
                else {
                    if (h > 72 * 8) {
                        int t_rw = w / 8 * 8;
                        int t_lm = (w - t_rw) / 2;  //左边起始位置
                        // The height becomes the printed width after rotation, so the middle 576
                        // rows are kept.
                        int t_tm = (h - 576) / 2;   //顶部起始位置
                        pixels = new int[t_rw * 576];
                        img.getPixels(pixels, 0, t_rw, t_lm, t_tm, t_rw, 576);
                    }
                    else
                    {
                        int t_rw = w / 8 * 8;
                        int t_rh = h / 8 * 8;
                        int t_lm = (w - t_rw) / 2;
                        int t_tm = (h - t_rh) / 2;
                        pixels = new int[t_rw * t_rh];
                        img.getPixels(pixels, 0, t_rw, t_lm, t_tm, t_rw, t_rh);
                    }
                }
            }
            else {

                if (printDrict == 0 || printDrict == 180) {
                    if (w > 48 * 8) {
                        // Same cropping with the 384-dot limit; w = 500 gives t_lm = 58 and keeps
                        // columns 58 to 441.
                        int t_lm = (w - 384) / 2;  //左边起始位置
                        pixels = new int[h * 384];
                        img.getPixels(pixels, 0, 384, t_lm, 0, 384, h);
                    }
                    else
                    {
                        int t_rw = w / 8 * 8;
                        int t_lm = (w - t_rw) / 2;
                        pixels = new int[t_rw * h];
                        img.getPixels(pixels, 0, t_rw, t_lm, 0, t_rw, h);
                    }
                }
                else {
                    if (h > 48 * 8) {
                        int t_rw = w / 8 * 8;
                        int t_lm = (w - t_rw) / 2;  //左边起始位置
                        int t_tm = (h - 384) / 2;   //顶部起始位置
                        pixels = new int[t_rw * 384];
                        img.getPixels(pixels, 0, t_rw, t_lm, t_tm, t_rw, 384);
                    }
                    else
                    {
                        int t_rw = w / 8 * 8;
                        int t_rh = h / 8 * 8;
                        int t_lm = (w - t_rw) / 2;
                        int t_tm = (h - t_rh) / 2;
                        pixels = new int[t_rw * t_rh];
                        img.getPixels(pixels, 0, t_rw, t_lm, t_tm, t_rw, t_rh);
                    }
                }
            }




            // Every cropped size is a multiple of 8 pixels, so the division is exact.
            byte[] bs = new byte[pixels.length / 8];
            int n = 0;
            for (int i = 0; i < pixels.length; i += 8) {
                int b = 0;
                for (int j = 0; j < 8; j++) {
                    if (i + j < pixels.length) {
                        int pix = pixels[i + j];
                        // Pixels with alpha below 128 have a non-negative int value and stay 0 (no
                        // dot); only mostly opaque pixels are tested for darkness.
                        if (pix < 0) {
                            int red = (pix & 0xff0000) >> 16;
                            int green = (pix & 0x00ff00) >> 8;
                            int blue = (pix & 0x0000ff);
                            int sum = red + green + blue;
                            // sum runs 0 to 765, so grey is 0 when sum < 384 and 1 otherwise; e.g.
                            // 0xFF202020 sums to 96, grey 0, and sets the bit, while 0xFFC0C0C0
                            // sums to 576, grey 1, and leaves it clear.
                            int grey = sum * 2 / 768;   //1为白色 0为黑色
                            b += (0x00000080 >> j) * (1 - grey);
                        }
                    }
                }
                bs[n] = (byte) b;
                n++;
            }
            return bs;
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[]{};
        }
    }

    /**
     * Rebuilds a bitmap from ImgToByte's packed bits, recomputing the same cropped size from the
     * original width and height so the pixel count matches the bit count. Set bits become
     * Color.BLACK and clear bits become backcolor.
     */
    private Bitmap byteToBitmap(byte[] input, int widthPixels, int heightPixels,int backcolor, int printDrict) {

        int real_wid = widthPixels;
        int real_hei = heightPixels;

        if (ConstantClass.DEVICEITEM != null && ConstantClass.DEVICEITEM.getBluetoothName().toLowerCase().contains("ep88")) {
            if (printDrict == 0 || printDrict ==180)
            {
                if (real_wid > 72*8) {
                    real_wid = 72 * 8;
                } else {
                    real_wid = real_wid / 8 * 8;
                }
            }
            else
            {
                real_wid = real_wid / 8 * 8;
                if (real_hei > 72*8)
                {
                    real_hei = 72 * 8;
                }
                else
                {
                    real_hei = real_hei/8;
                    real_hei = real_hei *8;
                }
            }
        } else {
            if (printDrict == 0 || printDrict == 180) {
                if (real_wid > 48 * 8) {
                    real_wid = 48 * 8;
                } else {
                    real_wid = real_wid / 8 * 8;
                }
            } else {
                real_wid = real_wid / 8 * 8;
                if (real_hei > 48 * 8) {
                    real_hei = 48 * 8;
                } else {
                    real_hei = real_hei / 8;
                    real_hei = real_hei * 8;
                }
            }
        }


        int[] data = new int[real_wid * real_hei];
        // If input has fewer than real_wid * real_hei / 8 bytes, as with the empty array ImgToByte
        // returns on failure, the out-of-range read is caught for each group of 8, and those
        // pixels keep 0, fully transparent.
        for(int i = 0; i < real_wid * real_hei; i+=8){
            try {
                // Bit 7 maps to the leftmost pixel of the group; each later line shifts the next
                // bit into the 0x80 position.
                data[i] = (input[i/8] & 0x80) == 0x80 ? Color.BLACK : backcolor;
                data[i + 1] = ((input[i/8] << 1) & 0x80) == 0x80 ? Color.BLACK : backcolor;
                data[i + 2] = ((input[i/8] << 2) & 0x80) == 0x80 ? Color.BLACK : backcolor;
                data[i + 3] = ((input[i/8] << 3) & 0x80) == 0x80 ? Color.BLACK : backcolor;
                data[i + 4] = ((input[i/8] << 4) & 0x80) == 0x80 ? Color.BLACK : backcolor;
                data[i + 5] = ((input[i/8] << 5) & 0x80) == 0x80 ? Color.BLACK : backcolor;
                data[i + 6] = ((input[i/8] << 6) & 0x80) == 0x80 ? Color.BLACK : backcolor;
                data[i + 7] = ((input[i/8] << 7) & 0x80) == 0x80 ? Color.BLACK : backcolor;
            }catch (Exception e){

            }
        }
        // Pixels are copied row-major: data[i * real_wid + j] goes to column j of row i.
        Bitmap bitmap = Bitmap.createBitmap(real_wid,real_hei, Bitmap.Config.ARGB_8888);
        for (int i=0; i < real_hei; i++)
            for (int j=0; j < real_wid; j++)
                bitmap.setPixel(j,i,data[(i*real_wid) + j]);


        return bitmap;
    }


    /**
     * Unpacks a bitmap to one byte per pixel, row-major, 1 for a dark opaque pixel and 0
     * otherwise. With byteToBitmap's output and backcolor 0, Color.BLACK (negative, sum 0) gives 1
     * and the transparent background gives 0.
     */
    private byte[] ImgToByte_new(Bitmap bt)
    {
        try {
            int w = bt.getWidth();
            int h = bt.getHeight();
            byte data[] = new byte[w*h];
            int pixels[] = new int[w*h];
            bt.getPixels(pixels,0,w,0,0,w,h);
            for(int i= 0; i < w*h;i++){
                if(pixels[i] >= 0 ){
                    data[i] = 0;
                }else{
                    int red = (pixels[i] & 0xff0000) >> 16;
                    int green = (pixels[i] & 0x00ff00) >> 8;
                    int blue = (pixels[i] & 0x0000ff);
                    int sum = red + green + blue;
                    int grey = 1 - sum * 2 / 768;   //1为黑色 0为白色
                    if(grey == 0){
                        data[i] = 0;
                    }else if(grey == 1){
                        data[i] = 1;
                    }
                }
            }
            return data;
        }catch (Exception e){
            return new byte[]{};
        }
    }


    /**
     * Builds the raster command from one 0/1 byte per pixel, nWidth pixels per row; getSendData
     * passes a width that is a multiple of 8, so each row packs into whole bytes. If src holds
     * fewer than nWidth bytes, nHeight is 0 and the array is returned all zeros.
     */
    private byte[] eachLinePixToCmd(byte[] src, int nWidth, int nMode) throws InterruptedException {
        byte[] code=null;
        if (ConstantClass.DEVICEITEM != null && ConstantClass.DEVICEITEM.getBluetoothName().toLowerCase().contains("58b"))
        {
            int nHeight = src.length / nWidth;
            int nBytesPerLine = nWidth / 8;
            int k = 0;
            // The 18 extra bytes are the 13 header bytes plus 5 trailing bytes.
            byte[] command = new byte[nBytesPerLine * nHeight + 8 + 10];
            // Header: ESC @ (initialise), ESC a 1 (centre), then GS v 0 with the mode bit, the
            // byte width and the row count.
            if (nHeight > 0) {
                //打印图片
                command[0] = 27;
                command[1] = 64;
                command[2] = 27;
                command[3] = 97;
                command[4] = 1;
                command[5] = 29;
                command[6] = 118;
                command[7] = 48;
                command[8] = (byte) (nMode & 0x01);
                // Counts are little-endian: 48 bytes per line gives 48, 0, and 300 rows give 44,
                // 1.
                command[9] = (byte) (nBytesPerLine % 256);//实际每行字节数
                command[10] = (byte) (nBytesPerLine / 256);
                command[11] = (byte) (nHeight % 256);
                command[12] = (byte) (nHeight / 256);
                for (int i = 0; i < nBytesPerLine * nHeight; i++) {
                    // Packs eight pixel bytes into one, leftmost pixel in bit 7; e.g. pixels
                    // 1,0,0,0,0,0,0,1 give 0x80 + 0x01 = 0x81.
                    command[13 + i] = (byte) (packWeight0[src[k]] + packWeight1[src[k + 1]]
                            + packWeight2[src[k + 2]] + packWeight3[src[k + 3]]
                            + packWeight4[src[k + 4]] + packWeight5[src[k + 5]]
                            + packWeight6[src[k + 6]] + src[k + 7]);
                    k = k + 8;
                }

                // Five trailing command bytes follow the image data, written only for the "58b"
                // model.
                command[nBytesPerLine * nHeight + 13] = 29;
                command[nBytesPerLine * nHeight + 14] = 12;

                command[nBytesPerLine * nHeight + 15] = 29;
                command[nBytesPerLine * nHeight + 16] = 97;
                command[nBytesPerLine * nHeight + 17] = 0;

            }
            code = command;
        }
        else {
            int nHeight = src.length / nWidth;
            int nBytesPerLine = nWidth / 8;
            int k = 0;
            // Same packing as above, with only the 8-byte GS v 0 header and no trailer.
            byte[] command = new byte[nBytesPerLine * nHeight + 8];
            if (nHeight > 0) {
                //打印图片
                command[0] = 29;
                command[1] = 118;
                command[2] = 48;
                command[3] = (byte) (nMode & 0x01);
                command[4] = (byte) (nBytesPerLine % 256);//实际每行字节数
                command[5] = (byte) (nBytesPerLine / 256);
                command[6] = (byte) (nHeight % 256);
                command[7] = (byte) (nHeight / 256);
                for (int i = 0; i < nBytesPerLine * nHeight; i++) {
                    command[8 + i] = (byte) (packWeight0[src[k]] + packWeight1[src[k + 1]]
                            + packWeight2[src[k + 2]] + packWeight3[src[k + 3]]
                            + packWeight4[src[k + 4]] + packWeight5[src[k + 5]]
                            + packWeight6[src[k + 6]] + src[k + 7]);
                    k = k + 8;
                }
            }
            code = command;
        }
        return code;
    }

    /**
     * Produces the bytes to send for bmp printed at printDrict degrees; any value other than 90,
     * 180 or 270 prints as 0. The work is done on a new PrintUnit.
     */
    public byte[] getSendData(Bitmap bmp, int printDrict){
        PrintUnit enity = new PrintUnit();

        byte[] outimg = enity.ImgToByte(bmp, printDrict);
         // Replaces bmp with the cropped, thresholded bitmap, so later getWidth calls return the
         // cropped width. Background 0 is transparent, which ImgToByte_new reads as no dot.
         bmp = enity.byteToBitmap(outimg, bmp.getWidth(), bmp.getHeight(),0, printDrict);

        byte[] bytes = enity.ImgToByte_new(bmp);
        byte[] rasterCmd = null;
        try {
            // For 90 and 270 the rotated grid is as wide as the cropped height, bytes.length /
            // width, which ImgToByte already limited to the printer width.
            if (printDrict == 0)
                rasterCmd=enity.eachLinePixToCmd(bytes, bmp.getWidth(), 0);
            else if (printDrict == 180)
                rasterCmd=enity.eachLinePixToCmd(rotate(bytes,bmp.getWidth(),bytes.length/bmp.getWidth(),180), bmp.getWidth() , 0);
           else if (printDrict == 270)
                rasterCmd=enity.eachLinePixToCmd(rotate(bytes,bmp.getWidth(),bytes.length/bmp.getWidth(),270), bytes.length / bmp.getWidth() , 0);
            else if (printDrict == 90)
                rasterCmd=enity.eachLinePixToCmd(rotate(bytes,bmp.getWidth(),bytes.length/bmp.getWidth(),90), bytes.length / bmp.getWidth() , 0);
            else
                rasterCmd=enity.eachLinePixToCmd(bytes, bmp.getWidth(), 0);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The "58b" command is returned as built; any other device gets it passed through RLE's
        // Rle_Encode.
        if (ConstantClass.DEVICEITEM != null && ConstantClass.DEVICEITEM.getBluetoothName().toLowerCase().contains("58b"))
        {
            return rasterCmd;
        }
        else {
            return new RLE().Rle_Encode(rasterCmd);
        }
    }

    /**
     * Turns a w-by-h row-major pixel grid; 90 and 270 yield a grid h wide and w tall. Any other
     * degree returns w * h zeros, and an exception returns an empty array.
     */
    private byte[] rotate(byte[] src,int w,int h,int degree){
        byte[] destImageData=null;
        try {
            int i;
            int j;
            int r = w;
            int c = h;
            destImageData = new byte[w * h];
            // 转正
            if (degree == 90) {
                // Clockwise: source column i-1 becomes destination row i-1, read from the bottom
                // row up. With w = 2 and h = 3, the source pixel at row 2, column 0 (index 4)
                // lands at destination index 0.
                for (i = 1; i <= r; i++) {
                    for (j = c; j > 0; j--) {
                        int temp = (j - 1) * w + i - 1;
                        destImageData[(i - 1) * h + (h - j)] = src[temp];
                    }
                }
            }//逆转正
            else if (degree == 180) {
                // Reversing the row-major array turns the grid half a turn.
                for (i = 0; i < destImageData.length; i++) {
                    destImageData[i] = src[src.length - i - 1];
                }
            } else if (degree == 270) {
                // Counterclockwise: the last source column becomes destination row 0, read from
                // top to bottom.
                for (i = r; i > 0; i--) {
                    for (j = 1; j <= c; j++) {
                        int temp = (j - 1) * w + i - 1;
                        destImageData[(r - i) * h + j - 1] = src[temp];
                    }
                }
            }
        } catch (Exception e) {
            destImageData = new byte[]{};
        }
        return destImageData;
    }



}
