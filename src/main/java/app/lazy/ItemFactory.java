/*
 * Holds an item's content lambda, type function and content type. getKey always returns null, so
 * no key function is provided, while getType returns the stored type function.
 */
package app.lazy;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ItemFactory implements j0.s_2 {
   public final Function2 content;
   public final Function1 type;
   public final q1.b_2 contentType;


   public ItemFactory(Function2 content, Function1 type, q1.b_2 contentType) {
      this.content = content;
      this.type = type;
      this.contentType = contentType;
   }

   @Override
   public final Function1 getKey() {
      return null;
   }

   @Override
   public final Function1 getType() {
      return this.type;
   }

}
