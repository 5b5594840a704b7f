package analytics

import com.callevel.videogen.ui.main.MainActivity
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class AnalyticManager @Inject constructor() {

    fun logEvent(event: AnalyticsEvent2) {
        forEachTracker { it.trackEvent(event) }
        Timber.tag("AnalyticManager")
        Timber.d("Logging event: ${event.description}")
    }

    fun setUp(activity: MainActivity) = forEachTracker { it.init(activity) }

    fun identify(userId: String) = forEachTracker { it.setUserId(userId) }

    fun forEachTracker(call: (Tracker) -> Unit) {
        listOf(
            GoogleAnalyticsTracker,
            FacebookTracker
        ).forEach { call(it) }
    }
}
