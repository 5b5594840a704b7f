package app.imageload

data class GenerateResult(
    val isSucceeded: Boolean = false,
    val error: Throwable?,
    val videoId: String? = null,
) : GenerateEffect {

    /**
     * Success shorthand with no error; videoId may still be null.
     */
    constructor(videoId: String?) : this(
        true,
        null as Throwable?,
        videoId
    )

}
