/*
 * Wraps a fixed path and query map as a two-argument function that edits a Ktor URLBuilder in
 * place. The constructor captures variant, host, path and queryParams, and invoke reads them on
 * each call, changing only its first argument and returning Unit. Control passes through a when on
 * variant, but each arm performs the same two steps: append host joined to path as path segments,
 * then append every query pair. Both steps add to what the builder already holds, so invoking
 * twice on one builder doubles the path and the parameters.
 */
package app.advisors

import io.ktor.http.URLBuilder as UrlBuilder
import io.ktor.http.appendPathSegments

/**
 * Holds the values applied to a UrlBuilder on every invocation. The fields are fixed at
 * construction, so repeated calls apply the same path and parameters.
 */
class UrlBuilderLambda(
    val variant: Int,
    val host: String,
    val path: String,
    val queryParams: Map<String, String>
) : Function2<UrlBuilder, UrlBuilder, Unit> {
    // Sets the path segments and the query parameters on the URL; the API base URL gives the rest.
    override fun invoke(url: UrlBuilder, other: UrlBuilder) {
        // Every branch, including else, runs the same steps, so any variant value, whether 0
        // to 25, negative or above 25, produces the same URL.
        when (this.variant) {
            // host and path are joined with no separator before being appended, so a slash has to
            // be present in one of them. For example, "api/" plus "v1/items" gives "api/v1/items",
            // while "api" plus "v1" gives the single run "apiv1".
            0 -> {
                // The protocol and host are the API base URL's. The host property (the path prefix)
                // and path properties together make the path.
                url.appendPathSegments(this.host + this.path)
                // Pairs are added in the map's iteration order. An empty map adds no parameters. A
                // Map cannot hold a key twice, so each key is appended once per call.
                for ((key, value) in queryParams) {
                    // append adds a value under the key rather than replacing it. If the builder
                    // already holds page=1 and the map maps page to 2, the query ends with both
                    // page=1 and page=2.
                    url.parameters.append(key, value)
                }
            }
            // Arms 1 to 25 repeat arm 0 line for line. A change to how the URL is formed has to be
            // copied into every arm and into else, or some variant values will start producing
            // different URLs.
            1 -> {
                // host and path are read-only properties, so this concatenation gives the same
                // string on every call for a given instance.
                url.appendPathSegments(this.host + this.path)
                for ((key, value) in queryParams) {
                    // When the map comes from mapOf, its iteration order is insertion order, so
                    // the query lists pairs in the order they were written.
                    url.parameters.append(key, value)
                }
            }
            2 -> {
                url.appendPathSegments(this.host + this.path)
                for ((key, value) in queryParams) {
                    url.parameters.append(key, value)
                }
            }
            3 -> {
                url.appendPathSegments(this.host + this.path)
                for ((key, value) in queryParams) {
                    url.parameters.append(key, value)
                }
            }
            4 -> {
                url.appendPathSegments(this.host + this.path)
                for ((key, value) in queryParams) {
                    url.parameters.append(key, value)
                }
            }
            5 -> {
                url.appendPathSegments(this.host + this.path)
                for ((key, value) in queryParams) {
                    url.parameters.append(key, value)
                }
            }
            6 -> {
                url.appendPathSegments(this.host + this.path)
                for ((key, value) in queryParams) {
                    url.parameters.append(key, value)
                }
            }
            7 -> {
                url.appendPathSegments(this.host + this.path)
                for ((key, value) in queryParams) {
                    url.parameters.append(key, value)
                }
            }
            8 -> {
                url.appendPathSegments(this.host + this.path)
                for ((key, value) in queryParams) {
                    url.parameters.append(key, value)
                }
            }
            9 -> {
                url.appendPathSegments(this.host + this.path)
                for ((key, value) in queryParams) {
                    url.parameters.append(key, value)
                }
            }
            10 -> {
                url.appendPathSegments(this.host + this.path)
                for ((key, value) in queryParams) {
                    url.parameters.append(key, value)
                }
            }
            11 -> {
                url.appendPathSegments(this.host + this.path)
                for ((key, value) in queryParams) {
                    url.parameters.append(key, value)
                }
            }
            12 -> {
                url.appendPathSegments(this.host + this.path)
                for ((key, value) in queryParams) {
                    url.parameters.append(key, value)
                }
            }
            13 -> {
                url.appendPathSegments(this.host + this.path)
                for ((key, value) in queryParams) {
                    url.parameters.append(key, value)
                }
            }
            14 -> {
                url.appendPathSegments(this.host + this.path)
                for ((key, value) in queryParams) {
                    url.parameters.append(key, value)
                }
            }
            15 -> {
                url.appendPathSegments(this.host + this.path)
                for ((key, value) in queryParams) {
                    url.parameters.append(key, value)
                }
            }
            16 -> {
                url.appendPathSegments(this.host + this.path)
                for ((key, value) in queryParams) {
                    url.parameters.append(key, value)
                }
            }
            17 -> {
                url.appendPathSegments(this.host + this.path)
                for ((key, value) in queryParams) {
                    url.parameters.append(key, value)
                }
            }
            18 -> {
                url.appendPathSegments(this.host + this.path)
                for ((key, value) in queryParams) {
                    url.parameters.append(key, value)
                }
            }
            // Nothing is returned. The caller sees the result only through the first builder it
            // passed in, and the second builder is never read or changed here.
            19 -> {
                url.appendPathSegments(this.host + this.path)
                for ((key, value) in queryParams) {
                    url.parameters.append(key, value)
                }
            }
            20 -> {
                url.appendPathSegments(this.host + this.path)
                for ((key, value) in queryParams) {
                    url.parameters.append(key, value)
                }
            }
            21 -> {
                url.appendPathSegments(this.host + this.path)
                for ((key, value) in queryParams) {
                    url.parameters.append(key, value)
                }
            }
            22 -> {
                url.appendPathSegments(this.host + this.path)
                for ((key, value) in queryParams) {
                    url.parameters.append(key, value)
                }
            }
            23 -> {
                url.appendPathSegments(this.host + this.path)
                for ((key, value) in queryParams) {
                    url.parameters.append(key, value)
                }
            }
            24 -> {
                url.appendPathSegments(this.host + this.path)
                for ((key, value) in queryParams) {
                    url.parameters.append(key, value)
                }
            }
            25 -> {
                url.appendPathSegments(this.host + this.path)
                for ((key, value) in queryParams) {
                    url.parameters.append(key, value)
                }
            }
            else -> {
                // This branch is reached for any variant outside 0 to 25, such as -1 or 26, and
                // runs the same two steps as arm 0.
                url.appendPathSegments(this.host + this.path)
                for ((key, value) in queryParams) {
                    // Parameters already on the builder before the call stay in front of these
                    // pairs, and none of them are removed.
                    url.parameters.append(key, value)
                }
            }
        }
    }
}
