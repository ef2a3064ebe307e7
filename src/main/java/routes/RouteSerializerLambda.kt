@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package routes

import kotlinx.serialization.internal.ObjectSerializer
import navigation2.LoginRoute

/** Builds a navigation route's serializer; kind 25 is the login route's (an object, serial name its original class's). */
class RouteSerializerLambda(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = ObjectSerializer("lu.pelralio.login.navigation.LoginRoute", LoginRoute.INSTANCE, arrayOf())
}
