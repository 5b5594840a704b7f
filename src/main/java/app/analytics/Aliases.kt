package app.analytics

// The paywall names the analytics types under this package
typealias AnalyticManager = analytics.AnalyticManager

typealias EventType = analytics.AnalyticsEvent

typealias PurchaseEvent = analytics.PurchaseEvent
