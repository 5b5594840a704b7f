package app.api.graphql.type

enum class VideoModel(val rawValue: String) {
    GEN3("GEN3"),
    UNKNOWN__("UNKNOWN__")
}
