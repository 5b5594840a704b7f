package app.imageload

data class GenerateResult(
    val isSucceeded: Boolean,
    val error: Throwable?,
    val videoId: String?,
) : GenerateEffect {

    constructor(videoId: String?) : this(
        true,
        null as Throwable?,
        videoId
    )

}
