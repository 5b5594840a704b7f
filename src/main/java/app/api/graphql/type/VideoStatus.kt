package app.api.graphql.type

// StatusEnum of the schema (getUserVideos' filter and a promo code's type); its values are not known to the app.
enum class VideoStatus(val rawValue: String) {
    UNKNOWN__("UNKNOWN__")
}
