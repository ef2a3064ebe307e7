/*
 * Writes signed primitive values as their unsigned decimal form. Each print overload reads the
 * bits as unsigned, then sends the text to printQuoted when quoted is set, or to the plain String
 * print otherwise.
 */
package app.json.util;

import kotlin.UByte;
import kotlin.UInt;
import kotlin.ULong;
import kotlin.UShort;

import sink.TextSink;

public final class UnsignedNumberWriter extends output.JsonTextWriter {
   public final boolean quoted;

   public UnsignedNumberWriter(TextSink writer, boolean quoted) {
      super(writer);
      this.quoted = quoted;
   }

   @Override
   public final void print(byte b) {
      String text;
      if (this.quoted) {
         // Masking with 255 maps the byte's two's-complement bits onto 0 to 255, so (byte)-1
         // prints 255.
         text = String.valueOf(b & 255);
         UByte.Companion companion = UByte.Companion;
         this.printQuoted(text);
      } else {
         text = String.valueOf(b & 255);
         UByte.Companion companion = UByte.Companion;
         // text is a String, so this call goes to the String overload rather than back into these
         // numeric overloads, and there is no recursion.
         this.print(text);
      }
   }

   @Override
   public final void print(int i) {
      String text;
      if (this.quoted) {
         // Reads all 32 bits as unsigned, so -1 prints 4294967295.
         text = Integer.toUnsignedString(i);
         UInt.Companion companion = UInt.Companion;
         this.printQuoted(text);
      } else {
         text = Integer.toUnsignedString(i);
         UInt.Companion companion = UInt.Companion;
         this.print(text);
      }
   }

   @Override
   public final void print(long i) {
      String text;
      if (this.quoted) {
         // Reads all 64 bits as unsigned, so -1L prints 18446744073709551615.
         text = Long.toUnsignedString(i);
         ULong.Companion companion = ULong.Companion;
         this.printQuoted(text);
      } else {
         text = Long.toUnsignedString(i);
         ULong.Companion companion = ULong.Companion;
         this.print(text);
      }
   }

   @Override
   public final void print(short s) {
      String text;
      if (this.quoted) {
         // Masking with 0xFFFF gives 0 to 65535, so (short)-2 prints 65534.
         text = String.valueOf(s & '\uffff');
         UShort.Companion companion = UShort.Companion;
         this.printQuoted(text);
      } else {
         text = String.valueOf(s & '\uffff');
         UShort.Companion companion = UShort.Companion;
         this.print(text);
      }
   }
}
