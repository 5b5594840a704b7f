package app.api.graphql.type

enum class ExploreType(val rawValue: String) {
    IMG2VID("IMG2VID"),
    HUGGING("HUGGING"),
    EVREREX("EVREREX"),
    FREETRIAL("FREETRIAL"),
    UNKNOWN__("UNKNOWN__")
}
