package x0

import com.google.firebase.analytics.FirebaseAnalytics

/** The app's one Firebase Analytics instance, set by MyPelralioApplication.onCreate. */
object FirebaseHolder {
    lateinit var firebaseAnalytics: FirebaseAnalytics
}
