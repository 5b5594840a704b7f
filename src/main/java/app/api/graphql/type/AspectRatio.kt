package app.api.graphql.type

enum class AspectRatio(val rawValue: String) {
    SQUARE("SQUARE"),
    UNKNOWN__("UNKNOWN__")
}
