package app.json.util;

import app.lambda.HeadersBuilder;

public final class SmallPool extends HeadersBuilder {
   /**
    * Shared instance built with argument 7. new SmallPool(n) makes a separate one.
    */
   public static final SmallPool DEFAULT = new SmallPool(7);

   public SmallPool(int i) {
      super(i);
   }
}
