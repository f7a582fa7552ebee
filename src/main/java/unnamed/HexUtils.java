/*
 * Converts between bytes and hexadecimal text, and formats ints and chars as prefixed hex.
 * Encoding splits each byte into its high and low nibble and looks both up in a lowercase or
 * uppercase digit table. Decoding reverses this two characters at a time through toDigit. Error
 * and prefix texts come from StringDecryptor.
 */
package unnamed;

public class HexUtils {
    private static final char[] LOWER_HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    private static final char[] UPPER_HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};




    public static char[] encodeHex(byte[] data, boolean toLowerCase) {
        return encodeToChars(data, toLowerCase ? LOWER_HEX_DIGITS : UPPER_HEX_DIGITS);
    }

    public static String toHexString(byte[] data) {
        return encodeHexString(data, true);
    }

    public static byte[] decodeHex(char[] input) {
        int len = input.length;
        // Each byte needs two characters, so an odd length is rejected before any output is
        // allocated.
        if ((len & 1) != 0) {
            throw new RuntimeException(StringDecryptor.decrypt(""));
        } else {
            byte[] out = new byte[len >> 1];
            int i = 0;

            // j advances twice per pass and i once, so "3f" gives (3 << 4) | 15 = 63 in out[0].
            for(int j = 0; j < len; ++i) {
                int f = toDigit(input[j], j) << 4;
                ++j;
                f |= toDigit(input[j], j);
                ++j;
                out[i] = (byte)(f & 255);
            }

            return out;
        }
    }

    private static int toDigit(char ch, int index) {
        // Character.digit with radix 16 accepts both cases, so "AB" and "ab" decode alike; the
        // index passed in is only used in the error text.
        int digit = Character.digit(ch, 16);
        if (digit == -1) {
            throw new RuntimeException(StringDecryptor.decrypt("") + ch + StringDecryptor.decrypt("") + index);
        } else {
            return digit;
        }
    }
    public static char[] toUpperHexChars(byte[] data) {
        // Passes true, so the digits come from the lowercase table.
        return encodeHex(data, true);
    }
    public static String encodeHexString(byte[] data, boolean toLowerCase) {
        return encodeToString(data, toLowerCase ? LOWER_HEX_DIGITS : UPPER_HEX_DIGITS);
    }

    // Checks for one of three prefixes, optionally after a one-character leading prefix.
    public static boolean startsWithKnownPrefix(String input) {
        int offset = input.startsWith(StringDecryptor.decrypt("")) ? 1 : 0;
        return input.startsWith(StringDecryptor.decrypt(""), offset)
                || input.startsWith(StringDecryptor.decrypt(""), offset)
                || input.startsWith(StringDecryptor.decrypt(""), offset);
    }

    private static char[] encodeToChars(byte[] data, char[] toDigits) {
        int l = data.length;
        // Output is exactly twice the input length; empty input yields an empty array.
        char[] out = new char[l << 1];
        int i = 0;

        for(int j = 0; i < l; ++i) {
            // Masking before the unsigned shift keeps negative bytes in range, for example byte -1
            // gives (240 & -1) >>> 4 = 15, which maps to 'f'.
            out[j++] = toDigits[(240 & data[i]) >>> 4];
            out[j++] = toDigits[15 & data[i]];
        }

        return out;
    }

    private static String encodeToString(byte[] data, char[] toDigits) {
        return new String(encodeToChars(data, toDigits));
    }

    public static String intToPrefixedHex(int ch) {
        StringBuilder buffer = new StringBuilder(6);
        buffer.append(StringDecryptor.decrypt(""));
        // Negative ints come out as eight two's-complement digits, and values above 0xffff give
        // more than four digits with no padding.
        String hexStr = Integer.toHexString(ch);
        int len = hexStr.length();
        if (len < 4) {
            // Pads short values to four digits with the first 4 - len characters of the decoded
            // padding text, for example two characters for 0x41.
            buffer.append(StringDecryptor.decrypt(""), 0, 4 - len);
        }
        buffer.append(hexStr);
        return buffer.toString();
    }


    public static String charToPrefixedHex(char ch) {
        // Always emits exactly four lowercase digits after the prefix, since a char has 16 bits;
        // 'A' (0x41) becomes 0041.
        StringBuilder sb = new StringBuilder(6)
                .append(StringDecryptor.decrypt(""))
                .append(LOWER_HEX_DIGITS[(ch >> 12) & 15])
                .append(LOWER_HEX_DIGITS[(ch >> 8) & 15])
                .append(LOWER_HEX_DIGITS[(ch >> 4) & 15])
                .append(LOWER_HEX_DIGITS[ch & 15]);
        return sb.toString();
    }
}
