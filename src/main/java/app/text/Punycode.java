/*
 * Provides Punycode helpers for internationalized domain names: the ACE prefix as a byte string,
 * bias adaptation, and mapping of base-36 digits to ASCII.
 */
package app.text;

import app.bytes.ByteStringValue;

import app.util3.MultiFactory;

public abstract class Punycode {
    public static final ByteStringValue acePrefix;

    static {
        ByteStringValue empty = ByteStringValue.EMPTY;
        acePrefix = MultiFactory.fromString("xn--");
    }

    /**
     * For example, adapt(1000, 1, true) gives scaled 1 and adjusted 2, skips the loop, and returns
     * 72 / 40 = 1. A numPoints of 0 throws ArithmeticException.
     */
    public static int adapt(int delta, int numPoints, boolean firstTime) {
        int scaled;
        int k = 0;
        if (firstTime) {
            scaled = delta / 700;
        } else {
            scaled = delta / 2;
        }
        int adjusted = (scaled / numPoints) + scaled;
        while (adjusted > 455) {
            adjusted /= 35;
            k += 36;
        }
        return ((adjusted * 36) / (adjusted + 38)) + k;
    }

    /**
     * Maps 0 to 25 onto 'a' to 'z' and 26 to 35 onto '0' to '9'; 36 and above throw.
     */
    public static int digitToChar(int digit) {
        if (digit < 26) {
            return digit + 97;
        }
        if (digit < 36) {
            return digit + 22;
        }
        throw new IllegalStateException(("unexpected digit: " + digit).toString());
    }
}
