/*
 * Presents a char array as a CharSequence whose length field may be lowered below the array size,
 * so only a prefix counts as the content.
 */
package app.json.util;

import flags.StringRegionKt;

public final class CharArraySequence implements CharSequence {
   public final char[] chars;
   public int length;

   public CharArraySequence(char[] chars) {
      this.chars = chars;
      this.length = chars.length;
   }

   @Override
   public final char charAt(int index) {
      return this.chars[index];
   }

   @Override
   public final int length() {
      return this.length;
   }

   @Override
   public final CharSequence subSequence(int startIndex, int endIndex) {
      // Only the end is clamped: asking for 0 to 50 when length is 10 copies chars 0 to 10, while
      // startIndex is passed through unchanged.
      endIndex = Math.min(endIndex, this.length);
      return StringRegionKt.concatToString(this.chars, startIndex, endIndex);
   }

   @Override
   public final String toString() {
      char[] source = this.chars;
      int size = this.length;
      // Both arguments to min are size, so the full prefix from 0 to length is copied.
      return StringRegionKt.concatToString(source, 0, Math.min(size, size));
   }
}
