package app.paywall

// The settings of the paywall shown after the onboarding; this version loads none, so it is never ready.
class AppSettings(val isReady: Boolean)

object AppSettingsHolder {
    var current = AppSettings(isReady = false)
}
