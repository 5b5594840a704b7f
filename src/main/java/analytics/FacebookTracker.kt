package analytics

import com.facebook.appevents.AppEventsLogger
import com.callevel.videogen.ui.main.MainActivity

/**
 * Sending user IDs does not depend on init having run, because AppEventsLogger.setUserID is called
 * statically.
 */
internal data object FacebookTracker : Tracker {

    private lateinit var facebookTracker: AppEventsLogger

    override fun init(activity: MainActivity) {
        facebookTracker = AppEventsLogger.newLogger(activity)
    }

    override fun setUserId(userId: String) {
        AppEventsLogger.setUserID(userId)
    }

    override fun trackEvent(event: AnalyticsEvent2) {
        // Events are not sent to Facebook.
        when (event) {
            is AnalyticsEvent -> {
            }
            is ScreenEvent -> {
            }
            is PurchaseEvent -> {
            }
        }
    }

    /**
     * Replaces the data object's default toString, which would be the object name.
     */
    override fun toString(): String {
        return "FacebookAppEvent"
    }
}
