package app.models

/**
 * Media fields may be null, but prompts and videos are never null, though they may be empty.
 */
data class Category
(
    val id: String,
    val banner: String?,
    val videoUrl: String?,
    val gifUrl: String?,
    val name: String,
    val description: String?,
    val prompts: List<String>,
    val videos: List<Video>,
    val type: CategoryType,
    val isExplore: Boolean,
) {
}
