/*
 * Asks the Play Integrity API to decode an integrity token and turns its verdict into one of two
 * callbacks. The caller supplies the token response, the request id it used as the nonce and the
 * callbacks. invokeSuspend makes the HTTP call with execute(), which blocks until the response
 * arrives, so the calling dispatcher decides which thread waits. An exception from the call or
 * from a missing verdict field leaves invokeSuspend without running either callback.
 */
package app.core

import android.os.Bundle
import com.google.android.play.core.integrity.IntegrityTokenResponse
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.playintegrity.v1.PlayIntegrity
import com.google.api.services.playintegrity.v1.PlayIntegrityRequestInitializer
import com.google.api.services.playintegrity.v1.model.DecodeIntegrityTokenRequest
import com.google.auth.http.HttpCredentialsAdapter
import com.google.auth.oauth2.GoogleCredentials
import lu.pelralio.localmarket.MainActivity
import lu.pelralio.localmarket.R
import x0.FirebaseHolder

class ClaimRoomSerializer(
    val tokenRequest: IntegrityTokenResponse,
    val activity: MainActivity,
    val requestId: String,
    val onSuccess: () -> Unit,
    val onFailure: (Boolean) -> Unit
) {

    suspend fun invokeSuspend() {
        val claimContent = DecodeIntegrityTokenRequest()
        claimContent.setIntegrityToken(tokenRequest.token())
        // Service-account credentials are read from the raw resource again on every call, not
        // cached.
        val credentials = activity.resources.openRawResource(R.raw.play_integrity_key).let {
            GoogleCredentials.fromStream(it)
        }
        val response = PlayIntegrity.Builder(NetHttpTransport(), GsonFactory(), HttpCredentialsAdapter(credentials))
            .setGoogleClientRequestInitializer(PlayIntegrityRequestInitializer())
            .build()
            .v1()
            .decodeIntegrityToken("lu.pelralio.localmarket", claimContent)
            .execute()
        val verdict = response.tokenPayloadExternal
        // The package check rejects tokens that were issued for a different app.
        val packageName = verdict.requestDetails.requestPackageName == "lu.pelralio.localmarket"
        // Matching the nonce to requestId ties the token to this request, so a token from an
        // earlier request fails.
        val nonce = verdict.requestDetails.nonce == requestId
        val appRecognized = verdict.appIntegrity.appRecognitionVerdict == "PLAY_RECOGNIZED"
        // A null device verdict list gives null, and the == true comparison turns that into false.
        val deviceIntegrity = verdict.deviceIntegrity.deviceRecognitionVerdict?.contains("MEETS_DEVICE_INTEGRITY") == true
        val accountDetails = verdict.accountDetails.appLicensingVerdict == "LICENSED"

        // Every verdict has to pass; otherwise the failure is logged and reported
        if (packageName && nonce && appRecognized && deviceIntegrity && accountDetails) {
            onSuccess.invoke()
        } else {
            // A failure logs a security_error analytics event, sets the activity's errorCode, then
            // calls onFailure with true.
            val bundle = Bundle().apply {
                putString("error", "31")
            }
            FirebaseHolder.firebaseAnalytics.logEvent("security_error", bundle)
            activity.errorCode = "31"
            onFailure.invoke(true)
        }
    }
}
