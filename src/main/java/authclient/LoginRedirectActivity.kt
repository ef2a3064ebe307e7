package authclient

import android.app.Activity
import android.os.Bundle

/** Where the browser sign-in comes back (the redirect URI): hands the answer to the waiting sign-in and closes. */
class LoginRedirectActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.data?.let(AuthClient::onRedirect)
        finish()
    }
}
