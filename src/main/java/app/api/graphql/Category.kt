package app.api.graphql

import app.api.graphql.type.ExploreType
import app.api.graphql.type.VideoModel

/**
 * id, isExplore, explore and prompt are never null, though the lists may be empty. Every other
 * field may be null.
 */
data class Category(
    val isExplore: Boolean,
    val description: String?,
    val gif: String?,
    val explore: List<Explore>,
    val id: String,
    val model: VideoModel?,
    val name: String?,
    val prompt: List<String>,
    val thumbnail: String?,
    val type: ExploreType?,
    val video: String?
) {
    // Printed under the response type's name
    override fun toString() =
        "GetCategory(isExplore=$isExplore, description=$description, gif=$gif, explore=$explore, id=$id, model=$model, name=$name, prompt=$prompt, thumbnail=$thumbnail, type=$type, video=$video)"
}
