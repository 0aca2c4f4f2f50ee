package com.clj.fastble.utils;

/**
 * Stands in for FastBle's com.clj.fastble.utils.HexUtil (library not served by any registry).
 */
public class HexUtil {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    /** Lower-case hex of data, e.g. {0x01, (byte) 0xAB} gives "01 ab" with addSpace, "01ab" without; null for null or empty data. */
    public static String formatHexString(byte[] data, boolean addSpace) {
        if (data == null || data.length < 1) return null;
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(DIGITS[(b >> 4) & 0x0f]).append(DIGITS[b & 0x0f]);
            if (addSpace) sb.append(' ');
        }
        return sb.toString().trim();
    }
}
