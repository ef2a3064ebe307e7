package com.google.android.libraries.places.api

import android.content.Context
import app.client.HttpClientHolder
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.add
import kotlinx.serialization.json.putJsonArray

/**
 * Stand-in for the Places SDK's entry point (the SDK is not served here). Its client asks the
 * backend replacement (stubs/, under the API base URL) in place of the Google Places service.
 */
object Places {
    /**
     * Does nothing in this stub, unlike the Places SDK, which must be initialized this way before
     * createClient works.
     */
    @JvmStatic
    fun initializeWithNewPlacesApiEnabled(context: Context, apiKey: String) {
    }

    private val executor = Executors.newSingleThreadExecutor()

    private fun <T> ask(call: suspend () -> String, answer: (JsonElement) -> T): Task<T> =
        Tasks.call(executor) { answer(Json.parseToJsonElement(runBlocking { call() })) }

    @JvmStatic
    fun createClient(context: Context): PlacesClient = object : PlacesClient {
        override fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest) = ask({
            HttpClientHolder.client.post("/places/autocomplete") {
                contentType(ContentType.Application.Json)
                setBody(buildJsonObject {
                    put("query", request.query)
                    putJsonArray("countries") { request.countries.forEach { add(it) } }
                }.toString())
            }.bodyAsText()
        }) { found ->
            FindAutocompletePredictionsResponse(found.jsonArray.map {
                AutocompletePrediction(it.jsonObject.getValue("placeId").jsonPrimitive.content, it.jsonObject.getValue("address").jsonPrimitive.content)
            })
        }

        override fun fetchPlace(request: FetchPlaceRequest) = ask({ HttpClientHolder.client.get("/places/${request.placeId}").bodyAsText() }) {
            FetchPlaceResponse(Place(LatLng(it.jsonObject.getValue("lat").jsonPrimitive.double, it.jsonObject.getValue("lng").jsonPrimitive.double)))
        }
    }
}
