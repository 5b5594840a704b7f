package analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.callevel.videogen.ui.main.MainActivity
import app.analytics.AnalyticsHolder

internal data object GoogleAnalyticsTracker : Tracker {

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * The activity argument is unused; the instance comes from AnalyticsHolder.
     */
    override fun init(activity: MainActivity) {
        firebaseAnalytics = AnalyticsHolder.getAnalytics()
    }

    /**
     * Calling this before init throws UninitializedPropertyAccessException.
     */
    override fun setUserId(userId: String) {
        firebaseAnalytics.setUserId(userId)
    }

    override fun trackEvent(event: AnalyticsEvent2) {
        when (event) {
            is AnalyticsEvent -> logAnalyticsEvent(event)
            is ScreenEvent -> logScreenEvent(event)
            is PurchaseEvent -> logPurchaseEvent(event)
        }
    }

    private fun logAnalyticsEvent(event: AnalyticsEvent) {
        firebaseAnalytics.logEvent(
            event.name,
            event.params.toBundle()
        )
    }

    private fun logScreenEvent(event: ScreenEvent) {
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            Bundle().apply {
                // Only ScreenType is handled here. Any other ScreenEvent implementation throws
                // ClassCastException.
                val screen = event as ScreenType
                putString(
                    FirebaseAnalytics.Param.SCREEN_NAME,
                    screen.pageName
                )
                // Falls back to the page name when the class has no simple name
                putString(
                    FirebaseAnalytics.Param.SCREEN_CLASS,
                    screen.screenClass ?: screen.pageName
                )
            }
        )
    }

    private fun logPurchaseEvent(event: PurchaseEvent) {
        // Purchases are not sent to Firebase.
    }

    /**
     * Fixed label that replaces the data object's default toString.
     */
    override fun toString(): String {
        return "GoogleAnalytic"
    }
}
