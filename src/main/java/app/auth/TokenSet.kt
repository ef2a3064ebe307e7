package app.auth

/** The tokens the sign-in service issued for the signed-in user; [expiresAt] is in epoch seconds. */
data class TokenSet(
    val accessToken: String,
    val refreshToken: String?,
    val idToken: String?,
    val tokenType: String,
    val expiresAt: Long,
    val scope: String?,
)
