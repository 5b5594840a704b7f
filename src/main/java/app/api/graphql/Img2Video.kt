package app.api.graphql

/**
 * Both fields are nullable, so callers must handle a result with no status or no video.
 */
data class Img2Video(
  val status: String?, val video: VideoId?
)
