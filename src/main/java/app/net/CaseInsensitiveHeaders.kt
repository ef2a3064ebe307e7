/*
 * Exposes a ClaimAddDocumentsSerializer header list as read-only HeaderValues. toMultimap groups
 * values under lowercased names in a case-insensitive sorted map, keeping each name's values in
 * arrival order. values turns an empty result into null.
 */
package app.net

import app.actions.ClaimAddDocumentsSerializer
import app.headers.HeaderValues

import java.util.ArrayList
import java.util.Locale
import java.util.TreeMap

class CaseInsensitiveHeaders(val headers2: ClaimAddDocumentsSerializer) : HeaderValues {
    override fun isReadOnly(): Boolean {
        return true
    }

    override fun toMultimap(): Set<Map.Entry<String, MutableList<String>>> {
        val map = TreeMap<String, MutableList<String>>(String.CASE_INSENSITIVE_ORDER)
        var i = 0
        val size = headers2.size()

        while (i < size) {
            val headerName = headers2.name(i)
            // Locale.US makes lowercasing independent of the device locale, and "Accept" and
            // "ACCEPT" end up in one list.
            val key = headerName.lowercase(Locale.US)
            var lowKey = map[key]
            if (lowKey == null) {
                lowKey = ArrayList(2)
                map[key] = lowKey
            }

            lowKey.add(headers2.value(i))

            i++
        }

        return map.entries
    }

    override fun values(name: String): List<String>? {
        val list0 = headers2.values(name)

        return list0.takeIf { it ->
            it.isNotEmpty()
        } ?: run {
            null
        }
    }
}
