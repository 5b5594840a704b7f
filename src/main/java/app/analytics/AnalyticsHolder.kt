package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

object AnalyticsHolder {
    fun getAnalytics(): FirebaseAnalytics = Firebase.analytics
}
