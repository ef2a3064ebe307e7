package app.json.util;

public final class NoOpHolder {
   /**
    * Shared instance. The class declares no fields or methods.
    */
   public static final NoOpHolder INSTANCE = new NoOpHolder();
}
