package http

/** The empty header and parameter map the fetchers start from (kotlin's EmptyMap under another name). */
object HeaderMap : Map<String, String> by emptyMap() {
    val empty: Map<String, String> get() = HeaderMap
}
