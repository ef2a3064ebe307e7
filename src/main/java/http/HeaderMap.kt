package http

/** The empty header and parameter map the fetchers start from (kotlin's EmptyMap under another name). */
object HeaderMap {
    val empty: Map<String, String> = emptyMap()
}
