package app.models

// Declared in the order whose ordinals VideoAdapter reads: 0, 1, 3, 5 in progress, 2 failed, 4 succeeded, 6 none
enum class GenerationStatus {
    PENDING,
    IN_QUE,
    FAILED,
    RUNNING,
    SUCCEEDED,
    THROTTLED,
    NONE
}

object GenerationStatusSets {
    val inProgress: Set<GenerationStatus> = setOf(
        GenerationStatus.PENDING,
        GenerationStatus.IN_QUE,
        GenerationStatus.RUNNING,
        GenerationStatus.THROTTLED
    )
}
