package app.models

data class Video(
    val id: String,
    val url: String,
    val prompt: String,
    val thumbnail: String,
    val gif: String?,
    val status: GenerationStatus,
    val aspectRatio: AspectRatio?,
    val imageInput: String? = null,
    val isFlagged: Boolean = false,
    val isDeleted: Boolean = false
) {
    /**
     * Declared in the body, so it is always VIDEO and is left out of equals, hashCode, copy and
     * toString.
     */
    val mediaType: MediaType = MediaType.VIDEO
}
