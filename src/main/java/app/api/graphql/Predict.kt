package app.api.graphql

/**
 * video is nullable, so a response may carry no id to poll.
 */
data class Predict(
    val video: VideoRef?,
    val status: String?
)
