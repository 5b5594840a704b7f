package app.api.graphql.type

// The schema's values are not known to the app; every value reads as UNKNOWN__.
enum class VideoStyle(val rawValue: String) {
    UNKNOWN__("UNKNOWN__")
}
