package content

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

/** The display name of a picked file's content URI; kind and flag are what its creator passes. */
class FileNameResolver(val kind: Int, val flag: Boolean) {
    lateinit var context: Context
    lateinit var uri: Uri

    /** Null when the provider knows no name for the URI. */
    fun displayName(): String? =
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        }
}
