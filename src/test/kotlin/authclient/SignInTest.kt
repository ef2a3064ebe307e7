package authclient

import app.auth.FailureResult
import java.net.HttpURLConnection
import java.net.URI
import java.net.URLEncoder
import kotlinx.coroutines.runBlocking
import okio.ByteString.Companion.encodeUtf8
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import stubs.SignInServer

/** The code exchange keeps the ID-token check: the browser step before it is the stand-in's /authorize. */
class SignInTest {

    private val signIn = SignInServer().start()
    private val verifier = "a-verifier-of-forty-three-characters-at-least"

    @Before
    fun pointAtSignIn() {
        AuthClient.issuer = signIn.issuer
    }

    @After
    fun stopSignIn() {
        signIn.stop()
    }

    /** The code the sign-in service sends back to the redirect URI after the browser step, for [verifier]'s PKCE challenge. */
    private fun authorize(clientId: String = AuthClient.CLIENT_ID): String {
        val redirect = URLEncoder.encode(AuthClient.REDIRECT_URI, "UTF-8")
        val challenge = verifier.encodeUtf8().sha256().base64Url().trimEnd('=')
        val connection = URI("${signIn.issuer}/authorize?client_id=$clientId&redirect_uri=$redirect&response_type=code&code_challenge=$challenge&code_challenge_method=S256").toURL()
            .openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        val location = connection.getHeaderField("Location")
        connection.disconnect()
        return location.substringAfter("code=").substringBefore('&')
    }

    @Test
    fun anIdTokenForAnotherClientIsRefused() {
        val result = runBlocking { AuthClient().exchangeCode(authorize(clientId = "another-client"), verifier) }

        assertTrue((result as FailureResult).exception.message!!.contains("audience"))
    }
}
