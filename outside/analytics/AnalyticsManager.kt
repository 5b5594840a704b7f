package analytics

import logging.ClientTracker

internal object AnalyticsManager {

    fun logEvent(event: AnalyticsEvent2) {
        forEachTracker { it.trackEvent(event) }
        val logger = ClientTracker.tree
        logger.tag("AnalyticManager")
        logger.log("Logging event: ${event.description}")
    }

    fun forEachTracker(call: (Tracker) -> Unit) {
        listOf(
            GoogleAnalyticsTracker,
            FacebookTracker
        ).forEach { call(it) }
    }
}
