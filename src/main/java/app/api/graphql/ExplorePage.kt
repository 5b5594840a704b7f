package app.api.graphql

import app.api.graphql.type.AspectRatio
import app.api.graphql.type.MotionScore
import app.api.graphql.type.VideoStyle

/**
 * One item of getExplorePage, with fields in that query's selection order. Only id is non-null.
 */
data class ExplorePage(
    val id: String,
    val url: String?,
    val prompt: String?,
    val thumbnailUrl: String?,
    val motionScore: MotionScore?,
    val style: VideoStyle?,
    val aspectRatio: AspectRatio?,
    val gif: String?
) {
    // Printed under the response type's name
    override fun toString() =
        "GetExplorePage(id=$id, url=$url, prompt=$prompt, thumbnailUrl=$thumbnailUrl, motionScore=$motionScore, style=$style, aspectRatio=$aspectRatio, gif=$gif)"
}
