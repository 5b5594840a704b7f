package app.api.graphql.type

enum class PredictStatusEnum(val rawValue: String) {
    QUEUED("QUEUED"),
    STARTING("STARTING"),
    PROCESSING("PROCESSING"),
    SUCCEEDED("SUCCEEDED"),
    FAILED("FAILED"),
    THROTTLED("THROTTLED"),
    UNKNOWN__("UNKNOWN__")
}
