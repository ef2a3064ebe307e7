package com.google.android.libraries.places.api

import android.content.Context

/** Stand-in for the Places SDK's entry point (the SDK is not served here); it reaches no service. */
object Places {
    @JvmStatic
    fun initializeWithNewPlacesApiEnabled(context: Context, apiKey: String) {
    }
}
