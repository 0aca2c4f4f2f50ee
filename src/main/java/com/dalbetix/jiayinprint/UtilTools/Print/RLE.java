package com.dalbetix.jiayinprint.UtilTools.Print;

import java.io.ByteArrayOutputStream;

/**
 * Run-length encoding of the whole raster command (PrintUnit.getSendData, every non-58b printer),
 * in the PackBits scheme: the output is a series of blocks, each a signed count byte n and its data.
 * <ul>
 * <li>n = 0..127: the next n + 1 bytes are copied as they are (a literal block);</li>
 * <li>n = -1..-127: the next single byte stands for 1 - n copies of it (a run of 2..128);</li>
 * <li>n = -128 is never written.</li>
 * </ul>
 * For example {0, 0, 0, 0, 7, 8} becomes {-3, 0, 1, 7, 8}. Runs of 2 or more equal bytes become run
 * blocks; an empty input gives an empty output.
 */
public class RLE {

    public byte[] Rle_Encode(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length + data.length / 128 + 1);
        int i = 0;
        while (i < data.length) {
            // length of the run starting at i, at most 128
            int run = 1;
            while (i + run < data.length && run < 128 && data[i + run] == data[i]) {
                run++;
            }
            if (run >= 2) {
                out.write(1 - run);
                out.write(data[i]);
                i += run;
                continue;
            }
            // literal block: up to 128 bytes, ending before the next run of 2 or more
            int start = i;
            int count = 0;
            while (i < data.length && count < 128
                    && !(i + 1 < data.length && data[i + 1] == data[i])) {
                i++;
                count++;
            }
            out.write(count - 1);
            out.write(data, start, count);
        }
        return out.toByteArray();
    }
}
