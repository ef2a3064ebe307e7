package app.advisors

import app.lazy2.ErrorMapper
import app.util4.ParcelAndComposeHelpers
import io.ktor.http.URLBuilder as UrlBuilder
import io.ktor.http.URLProtocol as UrlProtocol

/**
 * Holds the values applied to a UrlBuilder on every invocation. The fields are fixed at
 * construction, so repeated calls apply the same protocol, host, path and parameters.
 */
class UrlBuilderLambda(
    val variant: Int,
    val host: String,
    val path: String,
    val queryParams: Map<String, String>
) : Function2<UrlBuilder, UrlBuilder, Unit> {
    // Sets protocol, the fixed portal host, the path segments and the query parameters on the URL.
    override fun invoke(url: UrlBuilder, other: UrlBuilder) {
        // Every branch, including else, runs the same four steps, so any variant value, whether 0
        // to 25, negative or above 25, produces the same URL.
        when (this.variant) {
            0 -> {
                url.f(UrlProtocol.u)
                // The URL host is always this fixed name. The host property never reaches
                // url.host; it is only passed to ErrorMapper.m below.
                url.host = "customer-portal.example"
                // The host and path properties both go to ErrorMapper.m, and R applies that result
                // to url. How the two strings turn into path segments is decided in those calls.
                ParcelAndComposeHelpers.R(url, ErrorMapper.m(this.host, this.path))
                // Pairs are added in the map's iteration order. An empty map adds no parameters. A
                // Map cannot hold a key twice, so each key reaches k once per call.
                for ((key, value) in queryParams) {
                    url.j.k(key, value)
                }
            }
            1 -> {
                url.f(UrlProtocol.u)
                url.host = "customer-portal.example"
                ParcelAndComposeHelpers.R(url, ErrorMapper.m(this.host, this.path))
                for ((key, value) in queryParams) {
                    url.j.k(key, value)
                }
            }
            2 -> {
                url.f(UrlProtocol.u)
                url.host = "customer-portal.example"
                ParcelAndComposeHelpers.R(url, ErrorMapper.m(this.host, this.path))
                for ((key, value) in queryParams) {
                    url.j.k(key, value)
                }
            }
            3 -> {
                url.f(UrlProtocol.u)
                url.host = "customer-portal.example"
                ParcelAndComposeHelpers.R(url, ErrorMapper.m(this.host, this.path))
                for ((key, value) in queryParams) {
                    url.j.k(key, value)
                }
            }
            4 -> {
                url.f(UrlProtocol.u)
                url.host = "customer-portal.example"
                ParcelAndComposeHelpers.R(url, ErrorMapper.m(this.host, this.path))
                for ((key, value) in queryParams) {
                    url.j.k(key, value)
                }
            }
            5 -> {
                url.f(UrlProtocol.u)
                url.host = "customer-portal.example"
                ParcelAndComposeHelpers.R(url, ErrorMapper.m(this.host, this.path))
                for ((key, value) in queryParams) {
                    url.j.k(key, value)
                }
            }
            6 -> {
                url.f(UrlProtocol.u)
                url.host = "customer-portal.example"
                ParcelAndComposeHelpers.R(url, ErrorMapper.m(this.host, this.path))
                for ((key, value) in queryParams) {
                    url.j.k(key, value)
                }
            }
            7 -> {
                url.f(UrlProtocol.u)
                url.host = "customer-portal.example"
                ParcelAndComposeHelpers.R(url, ErrorMapper.m(this.host, this.path))
                for ((key, value) in queryParams) {
                    url.j.k(key, value)
                }
            }
            8 -> {
                url.f(UrlProtocol.u)
                url.host = "customer-portal.example"
                ParcelAndComposeHelpers.R(url, ErrorMapper.m(this.host, this.path))
                for ((key, value) in queryParams) {
                    url.j.k(key, value)
                }
            }
            9 -> {
                url.f(UrlProtocol.u)
                url.host = "customer-portal.example"
                ParcelAndComposeHelpers.R(url, ErrorMapper.m(this.host, this.path))
                for ((key, value) in queryParams) {
                    url.j.k(key, value)
                }
            }
            10 -> {
                url.f(UrlProtocol.u)
                url.host = "customer-portal.example"
                ParcelAndComposeHelpers.R(url, ErrorMapper.m(this.host, this.path))
                for ((key, value) in queryParams) {
                    url.j.k(key, value)
                }
            }
            11 -> {
                url.f(UrlProtocol.u)
                url.host = "customer-portal.example"
                ParcelAndComposeHelpers.R(url, ErrorMapper.m(this.host, this.path))
                for ((key, value) in queryParams) {
                    url.j.k(key, value)
                }
            }
            12 -> {
                url.f(UrlProtocol.u)
                url.host = "customer-portal.example"
                ParcelAndComposeHelpers.R(url, ErrorMapper.m(this.host, this.path))
                for ((key, value) in queryParams) {
                    url.j.k(key, value)
                }
            }
            13 -> {
                url.f(UrlProtocol.u)
                url.host = "customer-portal.example"
                ParcelAndComposeHelpers.R(url, ErrorMapper.m(this.host, this.path))
                for ((key, value) in queryParams) {
                    url.j.k(key, value)
                }
            }
            14 -> {
                url.f(UrlProtocol.u)
                url.host = "customer-portal.example"
                ParcelAndComposeHelpers.R(url, ErrorMapper.m(this.host, this.path))
                for ((key, value) in queryParams) {
                    url.j.k(key, value)
                }
            }
            15 -> {
                url.f(UrlProtocol.u)
                url.host = "customer-portal.example"
                ParcelAndComposeHelpers.R(url, ErrorMapper.m(this.host, this.path))
                for ((key, value) in queryParams) {
                    url.j.k(key, value)
                }
            }
            16 -> {
                url.f(UrlProtocol.u)
                url.host = "customer-portal.example"
                ParcelAndComposeHelpers.R(url, ErrorMapper.m(this.host, this.path))
                for ((key, value) in queryParams) {
                    url.j.k(key, value)
                }
            }
            17 -> {
                url.f(UrlProtocol.u)
                url.host = "customer-portal.example"
                ParcelAndComposeHelpers.R(url, ErrorMapper.m(this.host, this.path))
                for ((key, value) in queryParams) {
                    url.j.k(key, value)
                }
            }
            18 -> {
                url.f(UrlProtocol.u)
                url.host = "customer-portal.example"
                ParcelAndComposeHelpers.R(url, ErrorMapper.m(this.host, this.path))
                for ((key, value) in queryParams) {
                    url.j.k(key, value)
                }
            }
            19 -> {
                url.f(UrlProtocol.u)
                url.host = "customer-portal.example"
                ParcelAndComposeHelpers.R(url, ErrorMapper.m(this.host, this.path))
                for ((key, value) in queryParams) {
                    url.j.k(key, value)
                }
            }
            20 -> {
                url.f(UrlProtocol.u)
                url.host = "customer-portal.example"
                ParcelAndComposeHelpers.R(url, ErrorMapper.m(this.host, this.path))
                for ((key, value) in queryParams) {
                    url.j.k(key, value)
                }
            }
            21 -> {
                url.f(UrlProtocol.u)
                url.host = "customer-portal.example"
                ParcelAndComposeHelpers.R(url, ErrorMapper.m(this.host, this.path))
                for ((key, value) in queryParams) {
                    url.j.k(key, value)
                }
            }
            22 -> {
                url.f(UrlProtocol.u)
                url.host = "customer-portal.example"
                ParcelAndComposeHelpers.R(url, ErrorMapper.m(this.host, this.path))
                for ((key, value) in queryParams) {
                    url.j.k(key, value)
                }
            }
            23 -> {
                url.f(UrlProtocol.u)
                url.host = "customer-portal.example"
                ParcelAndComposeHelpers.R(url, ErrorMapper.m(this.host, this.path))
                for ((key, value) in queryParams) {
                    url.j.k(key, value)
                }
            }
            24 -> {
                url.f(UrlProtocol.u)
                url.host = "customer-portal.example"
                ParcelAndComposeHelpers.R(url, ErrorMapper.m(this.host, this.path))
                for ((key, value) in queryParams) {
                    url.j.k(key, value)
                }
            }
            25 -> {
                url.f(UrlProtocol.u)
                url.host = "customer-portal.example"
                ParcelAndComposeHelpers.R(url, ErrorMapper.m(this.host, this.path))
                for ((key, value) in queryParams) {
                    url.j.k(key, value)
                }
            }
            else -> {
                // Values outside 0 to 25 land here and get the same treatment as the numbered
                // branches.
                url.f(UrlProtocol.u)
                url.host = "customer-portal.example"
                ParcelAndComposeHelpers.R(url, ErrorMapper.m(this.host, this.path))
                for ((key, value) in queryParams) {
                    url.j.k(key, value)
                }
            }
        }
    }
}
