package app.models

enum class GenerationStatus {
    NONE,
    PENDING,
    IN_QUE,
    RUNNING,
    SUCCEEDED,
    FAILED,
    THROTTLED
}
