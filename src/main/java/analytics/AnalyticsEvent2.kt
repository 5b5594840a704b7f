package analytics

sealed interface AnalyticsEvent2 {
    val description: String
}

sealed interface ScreenEvent : AnalyticsEvent2
