/*
 * Holds one shared instance, Default.INSTANCE, with no state or behaviour of its own.
 */
package app.http2;

public final class Default {
   public static final Default INSTANCE = new Default();
}
