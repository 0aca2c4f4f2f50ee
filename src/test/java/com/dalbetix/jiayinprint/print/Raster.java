package com.dalbetix.jiayinprint.print;

import java.io.ByteArrayOutputStream;

/** Reading what the app sends: PackBits decoding (RLE's documented scheme) and the GS v 0 raster. */
final class Raster {
    private Raster() {
    }

    static byte[] unpack(byte[] packed) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        while (i < packed.length) {
            int n = packed[i++];
            if (n >= 0) {
                out.write(packed, i, n + 1);
                i += n + 1;
            } else {
                for (int k = 0; k < 1 - n; k++)
                    out.write(packed[i]);
                i++;
            }
        }
        return out.toByteArray();
    }

    /** Bytes per line and lines of the GS v 0 command starting at offset. */
    static int[] size(byte[] cmd, int offset) {
        if (cmd[offset] != 29 || cmd[offset + 1] != 118 || cmd[offset + 2] != 48)
            throw new AssertionError("no GS v 0 at " + offset);
        return new int[]{(cmd[offset + 4] & 0xff) + 256 * (cmd[offset + 5] & 0xff),
                (cmd[offset + 6] & 0xff) + 256 * (cmd[offset + 7] & 0xff)};
    }

    static int blackDots(byte[] cmd, int from, int to) {
        int dots = 0;
        for (int i = from; i < to; i++)
            dots += Integer.bitCount(cmd[i] & 0xff);
        return dots;
    }
}
