package authclient

import app.auth.FailureResult
import app.auth.SuccessResult
import app.auth.TokenSet
import http.HeaderMap
import java.net.HttpURLConnection
import java.net.URI
import java.net.URLEncoder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import stubs.ServerTest
import stubs.SignInServer
import token.DeviceSecret
import token.TokenProvider

/** Sign-in from the authorization code on: the browser step before it is the stand-in's /authorize. */
class SignInTest : ServerTest() {

    private val signIn = SignInServer().start()

    @Before
    fun pointAtSignIn() {
        AuthClient.issuer = signIn.issuer
    }

    @After
    fun stopSignIn() {
        signIn.stop()
    }

    /** The code the sign-in service sends back to the redirect URI after the browser step. */
    private fun authorize(clientId: String = AuthClient.CLIENT_ID): String {
        val redirect = URLEncoder.encode(AuthClient.REDIRECT_URI, "UTF-8")
        val connection = URI("${signIn.issuer}/authorize?client_id=$clientId&redirect_uri=$redirect&response_type=code").toURL()
            .openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        val location = connection.getHeaderField("Location")
        connection.disconnect()
        return location.substringAfter("code=").substringBefore('&')
    }

    @Test
    fun aSignedInUsersTokenReachesTheApiCalls() {
        val result = runBlocking { AuthClient().exchangeCode(authorize()) }
        val tokens = (result as SuccessResult).value as TokenSet
        TokenProvider.store.save(TokenProvider(tokens, HeaderMap.empty, DeviceSecret("test")))

        events { repository.load().collect { emit(it) } }

        assertEquals("GET /api/v2/mobile/users/profile", lastRequest())
        assertEquals("Bearer ${signIn.accessTokens.single()}", server.received.last().authorization)
    }

    @Test
    fun anIdTokenForAnotherClientIsRefused() {
        val stored = TokenProvider.store.load()

        val result = runBlocking { AuthClient().exchangeCode(authorize(clientId = "another-client")) }

        assertTrue((result as FailureResult).exception.message!!.contains("audience"))
        assertNotSame(result, stored)
        assertEquals(stored, TokenProvider.store.load())
    }
}
