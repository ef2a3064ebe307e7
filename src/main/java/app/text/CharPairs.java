package app.text;

import db.PairTable;

public abstract class CharPairs {
    public static final PairTable pairTable = new PairTable(24);

    public static final int readPair(int index, String text) {
        return (text.charAt(index) << '\u0007') + text.charAt(index + 1);
    }
}
