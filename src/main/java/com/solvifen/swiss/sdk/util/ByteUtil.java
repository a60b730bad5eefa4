/*
 * Static byte helpers for message handling: 8-bit two's-complement checksums that make a byte run
 * sum to zero, big-endian number reading, array reversal and packed-version formatting. The
 * methods share no state and can be called in any order.
 */
package com.solvifen.swiss.sdk.util;

public class ByteUtil {
    /**
     * verify checksum of a byte array
     * @param value received byte array
     * @param len end index (exclusive) of the bytes to verify
     * @return true if checksum ok
     */
    public static boolean verifyChecksum(byte[] value, int offset, int len, byte sum) {
        byte total = 0;
        // A null array or one shorter than len gives false. Otherwise bytes offset..len-1 plus sum
        // must wrap to zero modulo 256; for example, 0x10 and 0x20 with sum 0xD0 total 0x100,
        // which is 0, so the result is true.
        if (value != null && value.length >= len) {
            int i = 0;
            for (i = offset; i < len; i++) {
                total += value[i];
            }
            total += sum;
        } else {
            return false;
        }
        return total == 0;
    }

    /**
     * checksum of bytes
     * @param value received byte array,without checksum
     * @return checksum of bytes
     */
    public static byte checksum(byte[] value,int offset) {
        byte total = 0;
        if (value != null && value.length > offset) {
            int i ;
            // Sums bytes 0..offset-1 and negates the total, so adding the result back to them
            // yields zero.
            for (i = 0; i < offset; i++) {
                total += value[i];
            }
            total = (byte)(0-total);
        }
        return total;
    }

    public static byte[] reverse(byte[] value) {
        byte[] dst = new byte[value.length];
        int i, j;
        for (i = value.length - 1, j = 0; i > -1; i--, j++) {
            dst[j] = value[i];
        }
        return dst;
    }

    public static int readInt(byte[] buf, int from, int to) {
        return (int) readLong(buf, from, to);
    }

    // reads buf[from..to] (inclusive) as a big-endian number
    public static long readLong(byte[] buf, int from, int to) {
        long value = 0;
        // Out-of-range indexes give 0. Bytes {0x01, 0x02} give 0x0102, which is 258.
        if (from < buf.length && to < buf.length) {
            for (int i = from; i <= to; i++) {
                value <<= 8;
                value += (buf[i] & 0xFF);
            }
        }
        return value;
    }

    public static String versionString(short version) {
        StringBuilder sb = new StringBuilder();
        // Top 4 bits, next 4 bits, then the low 8 bits: 0x1203 becomes "1.2.3".
        sb.append((byte)(version >> 12)).append(".")
                .append((byte)((version >> 8) & 0xF)).append(".");
        sb.append((byte)(version & 0xFF));
        return sb.toString();
    }

    public static byte checksumRange(byte[] message, int from, int to) {
        byte total = 0;
        if (message != null && message.length > to) {
            int i;
            // to is exclusive here, unlike readLong, which reads through to.
            for (i = from; i < to; i++) {
                total += message[i];
            }
            total = (byte) (0 - total);
        }
        return total;
    }
}
