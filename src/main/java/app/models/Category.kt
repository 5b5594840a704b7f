package app.models

data class Category
(
    val id: String,
    val banner: String?,
    val videoUrl: String?,
    val gifUrl: String?,
    val name: String,
    val description: String?,
    val prompts: ArrayList<*>,
    val videos: ArrayList<*>,
    val type: CategoryType,
    val isExplore: Boolean,
) {
}
