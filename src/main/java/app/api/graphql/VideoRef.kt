package app.api.graphql

/**
 * Prints exactly like VideoId; only the Kotlin type distinguishes them.
 */
data class VideoRef(
    val id: String
) {
    // Printed under the response type's name
    override fun toString() = "Video(id=$id)"
}
