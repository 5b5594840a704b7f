package app.models

/**
 * No range is enforced on progress, and videoId, unlike GenerateResult's, is never null.
 */
data class Progress(
    val status: GenerationStatus,
    val progress: Int,
    val videoId: String
) {
}
