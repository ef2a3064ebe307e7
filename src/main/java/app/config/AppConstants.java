/*
 * Holds one shared SettingValue constant, created once when the class is loaded.
 */
package app.config;

import settings.SettingValue;

public abstract class AppConstants {
   public static final SettingValue DEFAULT = new SettingValue(18);
}
