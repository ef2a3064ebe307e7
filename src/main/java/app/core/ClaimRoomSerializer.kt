package app.core

import analytics.AnalyticsTracker
import android.os.Bundle
import app.lazy.LambdaDispatch
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.playintegrity.v1.PlayIntegrity
import com.google.api.services.playintegrity.v1.PlayIntegrityRequestInitializer
import lu.pelralio.localmarket.MainActivity
import lu.pelralio.localmarket.R
import newclaim.navigation.ActionDispatcher

class ClaimRoomSerializer(
    val tokenRequest: pc.i,
    val activity: MainActivity,
    val requestId: String,
    val onSuccess: ActionDispatcher,
    val onFailure: LambdaDispatch
) {

    suspend fun invokeSuspend() {
        val claimContent = yc.e_2()
        claimContent.setIntegrityToken(tokenRequest.a)
        val credentials = activity.resources.openRawResource(R.raw.play_integrity_key).let {
            com.google.auth.oauth2.b_2.m(it)
        }
        val response = PlayIntegrity.Builder(NetHttpTransport(), GsonFactory(), ad.a_2(credentials))
            .setGoogleClientRequestInitializer(PlayIntegrityRequestInitializer())
            .build()
            .v1()
            .decodeIntegrityToken("lu.pelralio.localmarket", claimContent)
            .execute()
        val verdict = response.tokenPayloadExternal
        val packageName = verdict.requestDetails.requestPackageName == "lu.pelralio.localmarket"
        val nonce = verdict.requestDetails.nonce == requestId
        val appRecognized = verdict.appIntegrity.appRecognitionVerdict == "PLAY_RECOGNIZED"
        val deviceIntegrity = verdict.deviceIntegrity.deviceRecognitionVerdict?.contains("MEETS_DEVICE_INTEGRITY") == true
        val accountDetails = verdict.accountDetails.appLicensingVerdict == "LICENSED"

        // Every verdict has to pass; otherwise the failure is logged and reported
        if (packageName && nonce && appRecognized && deviceIntegrity && accountDetails) {
            onSuccess.invoke()
        } else {
            val bundle = Bundle().apply {
                putString("error", "31")
            }
            AnalyticsTracker.firebaseAnalytics.logEvent("security_error", bundle)
            activity.errorCode = "31"
            onFailure.invoke(true)
        }
    }
}
