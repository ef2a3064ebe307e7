/*
 * Pairs a SharedPreferences instance with an optional set of keys.
 */
package app.prefs

import android.content.SharedPreferences

class PrefsHolder(val prefs: SharedPreferences, val keys: Set<*>?)
