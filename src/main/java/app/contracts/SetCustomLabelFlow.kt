package app.contracts

import alias.AliasRequest
import app.client.ClientContext
import app.client.ErrorEvent
import app.client.LoadingState
import app.client.SuccessEvent
import app.lazy2.ErrorMapper
import java.net.UnknownHostException
import kotlin.reflect.typeOf
import mc.k_2
import rh.c0_2
import rh.t_2

/**
 * Sets a custom label on a given contract.
 */

class SetCustomLabelFlow(private val input: ClientContext, private val payload: AliasRequest?) {
    //region Endpoint Impl
    /**
     * Sets a custom label on a given contract.
     * @return [Unit]
     */
    suspend fun pj.j<Any?>.invoke() {
        // Loading is emitted before any network work, so collectors see it even when the request
        // fails.
        emit(LoadingState())
        endpoint("/contracts/set-custom-label", payload)
    }

    private suspend fun pj.j<Any?>.endpoint(
        path: String,
        payload: Any?,
        headers: Map<String, String> = emptyMap()
    ) {
        try {
            val httpRequestBuilder = mh.c_2()
            httpRequestBuilder.b(t_2.d)
            val urlBuilder = httpRequestBuilder.a
            urlBuilder.f(c0_2.u)
            urlBuilder.a = "portal.example"
            // Example: "/contracts/set-custom-label" becomes "/api/v2/contracts/set-custom-label".
            oa.g_2.R(urlBuilder, "/api/v2$path")
            val headersBuilder = httpRequestBuilder.c
            for ((key, value) in headers) {
                headersBuilder.k(key, value)
            }
            lc.b_2.j(httpRequestBuilder, rh.c_2.a)
            if (payload == null) {
                httpRequestBuilder.d = vh.b_2.a
                // If typeOf throws, null is passed as the type rather than failing the request.
                httpRequestBuilder.a(fi.a_2(AliasRequest::class, try { typeOf<AliasRequest?>() } catch (e: Throwable) { null }))
            } else {
                if (payload is vh.f_2) {
                    // Ready-made content is sent as is, without a body type
                    httpRequestBuilder.d = payload
                    httpRequestBuilder.a(null)
                } else {
                    httpRequestBuilder.d = payload
                    httpRequestBuilder.a(fi.a_2(AliasRequest::class, try { typeOf<AliasRequest?>() } catch (e: Throwable) { null }))
                }
            }
            httpRequestBuilder.b(t_2.d)
            val httpClientCall = k_2(9, httpRequestBuilder, input.client)
            val endpointResponse = httpClientCall.h()

            if (lp.g_2.u(endpointResponse.f())) {
                val responseStatus = endpointResponse.f()

                val result = endpointResponse.s().a(fi.a_2(Unit::class, try { typeOf<Unit>() } catch (e: Throwable) { null })) as Unit
                emit(SuccessEvent(
                    result,
                    responseStatus = responseStatus.r
                ))

            } else {
                // If reading the error body throws io.ktor.client.call.NoTransformationFoundException, errorModel becomes null and the error
                // event is still sent instead of the generic one.
                val errorResult = try {
                    endpointResponse.s().a(fi.a_2(Unit::class, try { typeOf<Unit>() } catch (e: Throwable) { null })) as Unit
                } catch (error: io.ktor.client.call.NoTransformationFoundException) {
                    null
                }

                emit(
                    ErrorEvent(
                        error = "${endpointResponse.f()}\n${oa.g_2.K(endpointResponse)}", errorModel = errorResult
                    )
                )

            }

        } catch (e: UnknownHostException) {
            emit(ErrorMapper.map(input, e))
        } catch (e: Exception) {
            // Any other failure, including one while reading a success body, gives an error event
            // with an empty message and no model.
            emit(
                ErrorEvent(
                    error = "",
                    errorModel = null
                )
            )
        }
    }
    //endregion Endpoint Impl
}
