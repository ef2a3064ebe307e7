package app.signup

import account.SignupRequest
import account.SignupResponse
import client.BankAccount
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import app.lazy2.ErrorMapper
import java.net.UnknownHostException
import kotlin.reflect.typeOf
import flow.collect.j

/**
Request path: /api/v2/authentication/onboarding/register
Request body type: account.SignupRequest
Response body type: account.SignupResponse
*/
suspend fun j<Any>.SignupRequestFlow(request: BankAccount, body: Any?) {
    // Emitted before anything can throw, so collectors always see loading before success or error.
    emit(LoadingState())
    val headers = mapOf<String, String>()
    val path = "/authentication/onboarding/register"
    try {
        val client = request.sharedHttpClient
        val _requestBuilder = mh.c_2()
        _requestBuilder.b(rh.t_2.c)
        val urlBuilder = _requestBuilder.a
        urlBuilder.f(rh.c0_2.u)
        urlBuilder.a = "portal.example"
        // The prefix is added here: "/api/v2" + path gives
        // "/api/v2/authentication/onboarding/register".
        oa.g_2.R(urlBuilder, "/api/v2" + path)

        val headersBuilder = _requestBuilder.c
        for ((headerKey, headerValue) in headers) {
            headersBuilder.k(headerKey, headerValue)
        }
        lc.b_2.j(_requestBuilder, rh.c_2.a)

        when (body) {
            null -> {
                // A null body is replaced by vh.b_2.a but is still typed as SignupRequest.
                _requestBuilder.d = vh.b_2.a
                _requestBuilder.a(fi.a_2(SignupRequest::class, try { typeOf<SignupRequest?>() } catch (e: Throwable) { null }))
            }
            is vh.f_2 -> {
                // A vh.f_2 body is passed as is, with no type information.
                _requestBuilder.d = body
                _requestBuilder.a(null)
            }
            else -> {
                _requestBuilder.d = body
                _requestBuilder.a(fi.a_2(SignupRequest::class, try { typeOf<SignupRequest?>() } catch (e: Throwable) { null }))
            }
        }

        _requestBuilder.b(rh.t_2.c)
        val response = mc.k_2(9, _requestBuilder, client).h() as oh.c_2
        if (lp.g_2.u(response.f())) {
            val responseBody = response.s().a(fi.a_2(SignupResponse::class, try { typeOf<SignupResponse>() } catch (e: Throwable) { null })) as SignupResponse
            emit(SuccessEvent(responseBody, response.f().r))
        } else {
            // An error body that cannot be read is passed on as null
            val errorBody = try {
                response.s().a(fi.a_2(SignupResponse::class, try { typeOf<SignupResponse>() } catch (e: Throwable) { null })) as SignupResponse
            } catch (e: io.ktor.client.call.NoTransformationFoundException) {
                null
            }
            emit(ErrorException("${response.f()}\n${oa.g_2.K(response)}", errorBody))
        }
    } catch (e: UnknownHostException) {
        emit(ErrorMapper.map(request, e))
    } catch (e: Exception) {
        emit(ErrorException("", null))
    }
}
