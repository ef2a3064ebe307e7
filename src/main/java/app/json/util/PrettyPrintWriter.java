/*
 * Adds newline and indent layout to a JSON text writer. indent and unIndent move the nesting
 * depth, and each item after the first one in a block starts on a new line prefixed by depth
 * copies of the configured prettyPrintIndent.
 */
package app.json.util;

import format.JsonFormat;
import sink.TextSink;

public final class PrettyPrintWriter extends output.JsonTextWriter {
   public int depth;
   public final JsonFormat options;

   public PrettyPrintWriter(TextSink writer, JsonFormat options) {
      super(writer);
      this.options = options;
   }

   @Override
   public final void indent() {
      // The flag lets nextItemIfNotFirst skip the line break before the first item after an
      // opening.
      this.writingFirst = true;
      ++this.depth;
   }

   @Override
   public final void nextItem() {
      this.writingFirst = false;
      this.print("\n");
      int depth = this.depth;

      // At depth 2 with an indent of two spaces, this loop prints four spaces after the newline.
      for (int i = 0; i < depth; ++i) {
         this.print(this.options.configuration.prettyPrintIndent);
      }

   }

   @Override
   public final void nextItemIfNotFirst() {
      if (this.writingFirst) {
         this.writingFirst = false;
      } else {
         this.nextItem();
      }

   }

   @Override
   public final void space() {
      this.print(' ');
   }

   @Override
   public final void unIndent() {
      // Depth is not checked here, so each unIndent must follow a matching indent or later lines
      // get the wrong indentation.
      --this.depth;
   }
}
