package com.google.android.libraries.places.api.net

/** Stand-in for the Places SDK's autocomplete request: the text typed and the countries it is limited to. */
class FindAutocompletePredictionsRequest private constructor(val query: String?, val countries: List<String>) {

    class Builder {
        private var query: String? = null
        private var countries = listOf<String>()

        fun setQuery(query: String?) = apply { this.query = query }

        fun setCountries(vararg countries: String) = apply { this.countries = countries.toList() }

        fun build() = FindAutocompletePredictionsRequest(query, countries)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
