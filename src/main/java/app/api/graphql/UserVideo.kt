package app.api.graphql

import app.api.graphql.type.AspectRatio
import app.api.graphql.type.MotionScore
import app.api.graphql.type.PredictStatusEnum
import app.api.graphql.type.VideoModel
import app.api.graphql.type.VideoStyle

/**
 * id, flagged, isVisible and status are never null. Every other field may be null, including url
 * and thumbnailUrl.
 */
data class UserVideo(
    val id: String,
    val flagged: Boolean,
    val isVisible: Boolean,
    val prompt: String?,
    val thumbnailUrl: String?,
    val title: String?,
    val url: String?,
    val status: PredictStatusEnum,
    val inputImageUrl: String?,
    val style: VideoStyle?,
    val motionScore: MotionScore?,
    val model: VideoModel?
) {
    // Printed under the response type's name
    override fun toString() =
        "GetUserVideo(id=$id, flagged=$flagged, isVisible=$isVisible, prompt=$prompt, thumbnailUrl=$thumbnailUrl, title=$title, url=$url, status=$status, inputImageUrl=$inputImageUrl, style=$style, motionScore=$motionScore, model=$model)"
}
