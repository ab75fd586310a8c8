/*
 * Encodes bytes to Base64 text and decodes it back, using the standard alphabet with '+', '/' and
 * '=' padding. A static initializer fills both lookup tables before any call. Decoding first
 * strips whitespace with compact, requires a multiple of four characters, decodes full groups in a
 * loop and then handles the last group, which may be padded. Invalid input makes decodeBase64
 * return null, while empty input gives an empty result in both directions.
 */
package app.bus.internal.handler.codec;

/**
 * Base64 codec.
 */
public final class EventMessage {

    /**
     * Maps each 6-bit value 0 to 63 to its alphabet character.
     */
    public static final char[] encodeTable = new char[64];
    /**
     * Maps each ASCII code to its 6-bit value, or -1 for characters outside the alphabet, '='
     * included.
     */
    public static final byte[] decodeTable = new byte[128];

    public static boolean isPadding(char octet) {
        return octet == '=';
    }

    public static boolean isValidChar(char octet) {
        // Checking below 128 first keeps a wider char from indexing past the table.
        return octet < 128 && decodeTable[octet] != (byte) -1;
    }

    public static boolean isWhitespace(char octet) {
        return octet == ' ' || octet == '\r' || octet == '\n' || octet == '\t';
    }

    static {
        // Every entry starts at -1, so any character not assigned below is rejected.
        for (int idx = 0; idx < 128; ++idx) {
            decodeTable[idx] = (byte) -1;
        }
        for (int idx = 'Z'; idx >= 'A'; --idx) {
            decodeTable[idx] = (byte) (idx - 'A');
        }
        for (int idx = 'z'; idx >= 'a'; --idx) {
            decodeTable[idx] = (byte) (idx - 'a' + 26);
        }
        for (int idx = '9'; idx >= '0'; --idx) {
            decodeTable[idx] = (byte) (idx - '0' + 52);
        }
        decodeTable['+'] = 62;
        decodeTable['/'] = 63;

        for (int i = 0; i <= 25; i++) {
            encodeTable[i] = (char) ('A' + i);
        }
        int charPos = 26;
        for (int i = 0; i <= 25; i++) {
            encodeTable[charPos + i] = (char) ('a' + i);
        }
        charPos = 52;
        for (int i = 0; i <= 9; i++) {
            encodeTable[charPos + i] = (char) ('0' + i);
        }
        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }

    public static byte[] decodeBase64(final String base64) {
        if (base64 == null) {
            return null;
        }
        char[] input = base64.toCharArray();
        // toCharArray gives a new array, so compact can rewrite it in place without changing the
        // string.
        int bytesLen = compact(input);
        // Whitespace does not count here: "QU JD" compacts to four characters and is accepted,
        // while "QUJ" returns null.
        if (bytesLen % 4 != 0) {
            return null;
        }
        int numCodeGroups = bytesLen / 4;
        // Empty or whitespace-only input yields an empty array.
        if (numCodeGroups == 0) {
            return new byte[0];
        }
        // Sized as if the last group were full; a padded last group gets a shorter copy below.
        int decodedLength = numCodeGroups * 3;
        byte[] decodedBytes = new byte[decodedLength];
        byte b1;
        byte b2;
        byte b3;
        byte b4;

        char c1;
        char c2;
        char c3;
        char c4;
        int group = 0;
        int inCursor = 0;
        int outCursor = 0;
        // Every group but the last is decoded here, because only the last group may hold padding.
        while (group < numCodeGroups - 1) {
            c1 = input[inCursor++];
            if (!isValidChar(c1)) {
                return null;
            }
            c2 = input[inCursor++];
            if (!isValidChar(c2)) {
                return null;
            }
            c3 = input[inCursor++];
            if (!isValidChar(c3)) {
                return null;
            }
            c4 = input[inCursor++];
            if (!isValidChar(c4)) {
                return null;
            }
            b1 = decodeTable[c1];
            b2 = decodeTable[c2];
            b3 = decodeTable[c3];
            b4 = decodeTable[c4];
            // Each group of four 6-bit values packs into three bytes. For "TWFu", T=19, W=22, F=5
            // and u=46 give 77, then 96|1=97, then 320|46 cut to a byte as 110, which is "Man".
            decodedBytes[outCursor++] = (byte) (b1 << 2 | b2 >> 4);
            decodedBytes[outCursor++] = (byte) (b2 << 4 & 0xf0 | b3 >> 2 & 0xf);
            decodedBytes[outCursor++] = (byte) (b3 << 6 | b4);
            group++;
        }

        c1 = input[inCursor++];
        if (!isValidChar(c1)) {
            return null;
        }
        c2 = input[inCursor++];
        if (!isValidChar(c2)) {
            return null;
        }
        b1 = decodeTable[c1];
        b2 = decodeTable[c2];
        c3 = input[inCursor++];
        c4 = input[inCursor++];
        // '=' is not in the alphabet, so this branch handles padding: "xx==" gives one byte,
        // "xxx=" gives two, and anything else returns null.
        if (!isValidChar(c3) || !isValidChar(c4)) {
            if (isPadding(c3) && isPadding(c4)) {
                // The bits of b2 that no output byte uses must be zero. "QQ==" passes: Q=16,
                // 16&15=0, and the byte is 64|1=65.
                if ((b2 & 15) != 0) {
                    return null;
                }
                // Here outCursor equals group*3, so the final byte goes just after the copied full
                // groups.
                byte[] tmp = new byte[group * 3 + 1];
                System.arraycopy(decodedBytes, 0, tmp, 0, group * 3);
                tmp[outCursor] = (byte) (b1 << 2 | b2 >> 4);
                return tmp;
            }
            if (!isPadding(c3) && isPadding(c4)) {
                b3 = decodeTable[c3];
                // The two low bits of b3 are unused with one '=' and must be zero.
                if ((b3 & 3) != 0) {
                    return null;
                }
                byte[] tmp = new byte[group * 3 + 2];
                System.arraycopy(decodedBytes, 0, tmp, 0, group * 3);
                tmp[outCursor++] = (byte) (b1 << 2 | b2 >> 4);
                tmp[outCursor] = (byte) (b2 << 4 & 0xf0 | b3 >> 2 & 0xf);
                return tmp;
            }

            return null;
        }
        b3 = decodeTable[c3];
        b4 = decodeTable[c4];

        decodedBytes[outCursor++] = (byte) (b1 << 2 | b2 >> 4);
        decodedBytes[outCursor++] = (byte) (b2 << 4 & 0xf0 | b3 >> 2 & 0xf);
        decodedBytes[outCursor++] = (byte) (b3 << 6 | b4);
        return decodedBytes;
    }

    /**
     * Removes whitespace in place and returns the remaining length.
     */
    public static int compact(final char[] input) {
        if (input == null) {
            return 0;
        }
        int bytesLen = 0;
        int inPosition = 0;
        int inLength = input.length;
        while (inPosition < inLength) {
            if (!isWhitespace(input[inPosition])) {
                input[bytesLen++] = input[inPosition];
            }
            inPosition++;
        }
        return bytesLen;
    }

    public static String encodeBase64(final byte[] binaryData) {
        if (binaryData == null) {
            return null;
        }

        int lengthDataBits = binaryData.length * 8;
        if (lengthDataBits == 0) {
            return "";
        }

        // Because the input is whole bytes, the remainder is 0, 8 or 16 bits, meaning zero, one or
        // two leftover bytes.
        int fewerThan24bits = lengthDataBits % 24;
        int numberTriplets = lengthDataBits / 24;
        char encodedData[] = null;
        // A partial group still takes four characters: 5 bytes are 40 bits, one full triplet plus
        // 16 bits, so 8 characters.
        int encodedDataLength = (fewerThan24bits != 0 ? (numberTriplets + 1) * 4 : numberTriplets * 4);

        encodedData = new char[encodedDataLength];

        byte b1, b2, b3, low1, low2, low3, high1, high2, high3;

        int encodedIndex = 0;
        int dataIndex = 0;

        for (int i = 0; i < numberTriplets; i++) {
            b1 = binaryData[dataIndex++];
            b2 = binaryData[dataIndex++];
            b3 = binaryData[dataIndex++];

            low2 = (byte) (b2 & 0xf);
            low1 = (byte) (b1 & 3);
            // For a negative byte, >> copies the sign bit into the top bits, and the XOR clears
            // them so the index stays in 0 to 63; 0xFF gives 63.
            high1 = (b1 & ~127) == 0 ? (byte) (b1 >> 2) : (byte) (b1 >> 2 ^ 0xc0);
            high2 = (b2 & ~127) == 0 ? (byte) (b2 >> 4) : (byte) (b2 >> 4 ^ 0xf0);
            high3 = (b3 & ~127) == 0 ? (byte) (b3 >> 6) : (byte) (b3 >> 6 ^ 0xfc);
            low3 = (byte) (b3 & 63);

            encodedData[encodedIndex++] = encodeTable[high1];
            // Combines the two low bits of the first byte with the high four bits of the second.
            encodedData[encodedIndex++] = encodeTable[high2 | low1 << 4];
            encodedData[encodedIndex++] = encodeTable[low2 << 2 | high3];
            encodedData[encodedIndex++] = encodeTable[low3];
        }

        // One leftover byte gives two characters and "==", its low two bits shifted into the high
        // end of the second 6-bit value.
        if (fewerThan24bits == 8) {

            b1 = binaryData[dataIndex];
            low1 = (byte) (b1 & 3);
            high1 = (b1 & ~127) == 0 ? (byte) (b1 >> 2) : (byte) (b1 >> 2 ^ 0xc0);

            encodedData[encodedIndex++] = encodeTable[high1];
            encodedData[encodedIndex++] = encodeTable[low1 << 4];
            encodedData[encodedIndex++] = '=';
            encodedData[encodedIndex++] = '=';

        }

        else if (fewerThan24bits == 16) {

            // Two leftover bytes give three characters and one '=', and the last character holds
            // the second byte's low four bits shifted left by two.
            b1 = binaryData[dataIndex];
            b2 = binaryData[dataIndex + 1];

            low2 = (byte) (b2 & 0xf);
            low1 = (byte) (b1 & 3);
            high1 = (b1 & ~127) == 0 ? (byte) (b1 >> 2) : (byte) (b1 >> 2 ^ 0xc0);
            high2 = (b2 & ~127) == 0 ? (byte) (b2 >> 4) : (byte) (b2 >> 4 ^ 0xf0);

            encodedData[encodedIndex++] = encodeTable[high1];
            encodedData[encodedIndex++] = encodeTable[low1 << 4 | high2];
            encodedData[encodedIndex++] = encodeTable[low2 << 2];
            encodedData[encodedIndex++] = '=';

        }

        return new String(encodedData);
    }

}
