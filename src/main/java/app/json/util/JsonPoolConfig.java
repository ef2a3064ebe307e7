/*
 * Reads the JSON pool size once, when the class loads, from the system property
 * kotlinx.serialization.json.pool.size, and falls back to 2097152 when the property is absent, is
 * not an integer, or cannot be read. For example, a value of abc gives null from toIntOrNull, so
 * POOL_SIZE becomes 2097152.
 */
package app.json.util;

import flags.StringNumberConversions;

import kotlin.Result;
import kotlin.ResultKt;

public abstract class JsonPoolConfig {
   public static final int POOL_SIZE;

   static {
      Object fallback = null;
      Object parsed;
      try {
         Result.Companion companion = Result.Companion;
         String property = System.getProperty("kotlinx.serialization.json.pool.size");
         if (property != null) {
            parsed = StringNumberConversions.toIntOrNull(property);
         } else {
            parsed = null;
         }
      } catch (Throwable e) {
         Result.Companion companion = Result.Companion;
         parsed = ResultKt.createFailure(e);
      }

      // a missing, unparsable or unreadable property falls back to the default size
      Integer size = (Integer)(!(parsed instanceof Result.Failure) ? parsed : fallback);
      POOL_SIZE = size != null ? size.intValue() : 2097152;
   }
}
