package app.url

/** Query texts for the identity service's pages. */
object UrlUtils {
    /** The query's start followed by its last value (a missing value reads "null"). */
    @JvmStatic
    fun buildQuery(query: String, value: String?): String = query + value
}
