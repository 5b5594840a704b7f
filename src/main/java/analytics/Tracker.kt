package analytics

import com.callevel.videogen.ui.main.MainActivity

interface Tracker {
    fun init(activity: MainActivity)
    fun setUserId(userId: String)
    fun trackEvent(event: AnalyticsEvent2)
}
