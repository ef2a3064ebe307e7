package app.hex;

import java.util.Arrays;

/* Maps ASCII digits and letters to their values 0-35; every other character maps to -1. */
public abstract class HexDecodeTable {
    /**
     * Indexed by ASCII code, so a character at or above 128 throws ArrayIndexOutOfBoundsException
     * instead of mapping to -1.
     */
    public static final byte[] DECODE;

    static {
        byte[] table = new byte[128];
        Arrays.fill(table, (byte) -1);
        for (int i = 0; i < 10; i++) {
            table[i + 48] = (byte) i;
        }
        // Upper and lower case share one value: 'F' (70) and 'f' (102) both decode to 15.
        for (int i2 = 0; i2 < 26; i2++) {
            byte b = (byte) (i2 + 10);
            table[i2 + 65] = b;
            table[i2 + 97] = b;
        }
        DECODE = table;
    }
}
