package com.google.android.libraries.places.api.model

import android.text.SpannableString
import android.text.style.CharacterStyle

/** Stand-in for the Places SDK's autocomplete suggestion: a place's id and its address. */
class AutocompletePrediction(val placeId: String, private val fullText: String) {

    /** The whole address; the stand-in marks no matched part, whatever [style] is. */
    fun getFullText(style: CharacterStyle?): SpannableString = SpannableString(fullText)
}
