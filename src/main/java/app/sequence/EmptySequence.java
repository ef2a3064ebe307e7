/*
 * One shared sequence with no elements. Iterating yields the library's empty iterator, and a
 * returns the same EMPTY instance for any argument.
 */
package app.sequence;

import java.util.Iterator;

import kotlin.collections.EmptyIterator;
import kotlin.sequences.DropTakeSequence;
import kotlin.sequences.Sequence;

public final class EmptySequence implements Sequence, DropTakeSequence {
    public static final EmptySequence EMPTY = new EmptySequence();

    @Override
    public final Sequence a(int i) {
        return EMPTY;
    }

    @Override
    public final Iterator iterator() {
        EmptyIterator instance = EmptyIterator.INSTANCE;
        return instance;
    }
}
