/*
 * Numeric and text helpers: a digit test, a power-of-ten table, an overflow-aware division, and a
 * trim of surplus zeros after a leading sign. divideDuration returns (seconds * 10^9 + nanos) /
 * divisor and builds a 128-bit product only when the 64-bit one overflows.
 */
package time;

import flags.i;

import rp.g_2;

public abstract class DurationUtils {
    /**
     * Holds 10^0 through 10^9, the largest power of ten an int can hold.
     */
    public static final int[] POWERS_OF_TEN = {1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000};

    public static final boolean isDigit(char c) {
        // ':' directly follows '9' in ASCII, so only '0' to '9' pass.
        return '0' <= c && c < ':';
    }

    public static final long divideDuration(long seconds, long nanos, long divisor) {
        long negativeOne = -1L;
        // Makes both parts share a sign by borrowing one second, so 2 s and -1 ns become 1 s and
        // 999999999 ns.
        if (seconds > 0L && nanos < 0L) {
            seconds += -1L;
            nanos += 1000000000L;
        } else if (seconds < 0L && nanos > 0L) {
            seconds += 1L;
            nanos -= 1000000000L;
        }
        if (seconds == 0L) {
            return nanos / divisor;
        }
        g_2 divided;
        if (seconds != 0L) {
            long product = seconds * 1000000000L;
            // Overflow is detected by dividing back, and 0 then marks it, which is unambiguous
            // because seconds is non-zero here.
            if (product / 1000000000L != seconds) {
                product = 0L;
            }
            if (product != 0L) {
                divided = new g_2(product / divisor, product % divisor);
            } else if (1000000000L == divisor) {
                divided = new g_2(seconds, 0L);
            } else if (seconds == divisor) {
                divided = new g_2(1000000000L, 0L);
            } else {
                // 128-bit product of seconds and 10^9, then bitwise long division by the divisor
                long signPart = (seconds >= 0L ? 0L : negativeOne) * 1000000000L;
                long highPart = (seconds >> 32 & 0xffffffffL) * 1000000000L;
                long lowPart = (seconds & 0xffffffffL) * 1000000000L;
                long middle = (highPart & 0xffffffffL) + (lowPart >> 32 & 0xffffffffL);
                long upper = (middle >> 32 & 0xffffffffL) + (signPart & 0xffffffffL) + (highPart >> 32 & 0xffffffffL);
                long lowWord = lowPart & 0xffffffffL | (middle & 0xffffffffL) << 32;
                long highWord = (upper >> 32 & 0xffffffffL) + (signPart >> 32 & 0xffffffffL) << 32 | upper & 0xffffffffL;
                int sign;
                if ((highWord >> 63 & 1L) == 1L) {
                    sign = -1;
                } else {
                    sign = 1;
                }
                if (sign == -1) {
                    lowWord = ~lowWord + 1L;
                    highWord ^= 0xffffffffffffffffL;
                    if (lowWord == 0L) {
                        highWord += 1L;
                    }
                }
                long quotient = 0L;
                long remainder = 0L;
                for (int bit = 127; -1 < bit; bit--) {
                    remainder = remainder << 1 | (bit < 64 ? lowWord >> bit : highWord >> bit - 64) & 1L;
                    // A negative remainder means the shift set its top bit, so it already exceeds
                    // any positive divisor, and a quotient bit at 63 or above cannot fit a long.
                    if (remainder >= divisor || remainder < 0L) {
                        remainder -= divisor;
                        if (bit >= 63) {
                            throw new ArithmeticException("The result of a multiplication followed by division overflows a long");
                        }
                        quotient |= 1L << bit;
                    }
                }
                long signValue = sign;
                divided = new g_2(signValue * quotient, signValue * remainder);
            }
        } else {
            divided = new g_2(0L, 0L);
        }
        // Adds the nanos quotient and any carry from the two remainders. For example, 1 s and
        // 500000000 ns with divisor 1000000 gives 1000 + 500 + 0 = 1500. addExact throws instead
        // of wrapping.
        long addExact = Math.addExact(nanos / divisor, Math.addExact(nanos % divisor, divided.b) / divisor);
        return Math.addExact(divided.a, addExact);
    }

    public static final String normalizeDuration(int extraLength, String str) {
        CharSequence charSequence;
        if (str.length() < extraLength + 12 || !i.Y("+-", str.charAt(0))) {
            return str;
        }
        int dashIndex = i.d0(str, '-', 1, 4);
        if (dashIndex < 12) {
            return str;
        }
        int zeroCount = 0;
        while (str.charAt(zeroCount + 1) == '0') {
            zeroCount++;
        }
        if (dashIndex - zeroCount >= 12) {
            return str;
        }
        // Keeps the sign and drops characters 1 to cutIndex - 1, which the previous check proves
        // are all zeros, so 10 characters remain before the '-'. For example, dashIndex 13 with 8
        // zeros gives cutIndex 3, which removes two zeros.
        int cutIndex = dashIndex - 10;
        if (cutIndex < 1) {
            throw new IndexOutOfBoundsException(b6.a_2.k("End index (", cutIndex, ") is less than start index (1)."));
        }
        if (cutIndex == 1) {
            charSequence = str.subSequence(0, str.length());
        } else {
            StringBuilder sb = new StringBuilder((str.length() - cutIndex) + 1);
            sb.append((CharSequence) str, 0, 1);
            sb.append((CharSequence) str, cutIndex, str.length());
            charSequence = sb;
        }
        return charSequence.toString();
    }
}
