package app.rx.internal

import com.garvonex.daldavex.app.App
import com.google.firebase.analytics.FirebaseAnalytics

object FragmentScopes {
    /** The app's analytics client, made on first use. */
    @JvmField
    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(App.instance)
}
