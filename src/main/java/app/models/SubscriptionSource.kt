package app.models

/** Where the user's subscription comes from; GRANTED when no store entitlement names it. */
enum class SubscriptionSource { PLAY_STORE, APP_STORE, WEB, PROMOTIONAL, UNKNOWN, GRANTED }
