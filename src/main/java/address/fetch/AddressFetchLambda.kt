package address.fetch

import app.lazy2.ErrorMapper
import account.Profile
import app.client.ClientContext
import app.client.ErrorException
import app.client.LoadingState
import app.client.SuccessEvent
import app.type.a_2
import java.net.UnknownHostException
import kotlin.reflect.typeOf
import mc.k_2
import flow.collect.j
import request.AddressRequest

class AddressFetchLambda(
    private val origin: ClientContext,
    private val argument: Any?,
) {

    suspend fun invoke(collector: j<Any>) {
        // 1. Emit Loading
        collector.emit(LoadingState())
        try {
            // 2. Build Request
            val path = "/mobile/users/address"
            val headers: Map<String, String> = emptyMap()
            val client = origin.client
            val builder = mh.c_2()
            builder.b(rh.t_2.d)
            val url = builder.a
            url.f(rh.c0_2.u)
            url.a = "portal.example"
            // Gives "/api/v2/mobile/users/address".
            oa.g_2.R(url, "/api/v2$path")
            for ((key, value) in headers) {
                builder.c.k(key, value)
            }
            lc.b_2.j(builder, rh.c_2.a)
            // A null argument and any argument other than vh.f_2 are both sent with AddressRequest
            // type info; a vh.f_2 argument is sent with none.
            if (argument == null) {
                builder.d = vh.b_2.a
                // If typeOf throws, null type info is passed instead of aborting the request.
                builder.a(a_2(AddressRequest::class, try { typeOf<AddressRequest?>() } catch (e: Throwable) { null }))
            } else if (argument is vh.f_2) {
                builder.d = argument
                builder.a(null)
            } else {
                when (argument) { else -> { builder.d = argument; builder.a(a_2(AddressRequest::class, try { typeOf<AddressRequest?>() } catch (e: Throwable) { null })) } }
            }
            builder.b(rh.t_2.d)
            val response = k_2(9, builder, client).h() as oh.c_2

            // 3. Parse Response
            if (lp.g_2.u(response.f())) {
                val profile = response.s().a(a_2(Profile::class, try { typeOf<Profile>() } catch (e: Throwable) { null })) as Profile
                collector.emit(SuccessEvent(profile, response.f().r))
            } else {
                // An error body that cannot be read as a profile is reported without one
                val profile = try {
                    response.s().a(a_2(Profile::class, try { typeOf<Profile>() } catch (e: Throwable) { null })) as Profile
                } catch (e: io.ktor.client.call.NoTransformationFoundException) {
                    null
                }
                collector.emit(ErrorException("${response.f()}\n${oa.g_2.K(response)}", profile))
            }
        } catch (e: UnknownHostException) {
            // Must stay before the Exception handler, which would otherwise take this case.
            collector.emit(ErrorMapper.map(origin, e))
        } catch (e: Exception) {
            // Covers everything else, including a failed profile read on success.
            collector.emit(ErrorException("", null))
        }
    }
}
