package app.models

/**
 * videoId is nullable, so a result can carry a status with no video id.
 */
data class GenerateResult(
    val status: GenerationStatus,
    val videoId: String?
) {
}
