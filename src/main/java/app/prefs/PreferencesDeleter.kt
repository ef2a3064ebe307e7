/*
 * Deletes a named SharedPreferences file through Context and reports whether deletion succeeded.
 */
package app.prefs

import android.content.Context

import kotlin.jvm.JvmStatic

object PreferencesDeleter {

    @JvmStatic
    fun deletePreferences(context: Context, name: String): Boolean {
        return context.deleteSharedPreferences(name)
    }
}
