package app.api.graphql.type

enum class PredictStatusEnum(val rawValue: String) {
    QUEUED("QUEUED"),
    STARTING("STARTING"),
    PROCESSING("PROCESSING"),
    SUCCEEDED("SUCCEEDED"),
    FAILED("FAILED"),
    THROTTLED("THROTTLED"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        // A status the app does not know yet reads as UNKNOWN__
        fun safeValueOf(rawValue: String): PredictStatusEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
