package app.api.graphql

import app.api.graphql.type.AspectRatio
import app.api.graphql.type.MotionScore
import app.api.graphql.type.VideoStyle

/**
 * Only id is non-null; every other field may come back null.
 */
data class Explore(
    val url: String?,
    val thumbnailUrl: String?,
    val style: VideoStyle?,
    val prompt: String?,
    val motionScore: MotionScore?,
    val id: String,
    val gif: String?,
    val categoryId: String?,
    val aspectRatio: AspectRatio?
)
