/*
 * Wraps an iterator as a Kotlin Sequence, and every call to iterator returns that same object, so
 * a second pass sees only what the first one left.
 */
package app.json.util;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class IteratorSequence implements Sequence {
   public final Object source;

   public IteratorSequence(Iterator source) {
      this.source = source;
   }

   @Override
   public final Iterator iterator() {
      return (Iterator)this.source;
   }
}
