package token

import app.auth.TokenSet

/** A signed-in user's tokens with the tags and device key they are kept under; [store] holds the current one. */
class TokenProvider(val token: TokenSet, val tags: Map<String, String>, val secret: DeviceSecret) {

    fun accessToken(): String? = token.accessToken

    companion object {
        val store = TokenStore()
    }
}
