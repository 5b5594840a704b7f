package app.models

import java.io.File

/**
 * Both prompt and inputImageFile are nullable, and this type never requires either one.
 */
data class GenerateParams(
    val prompt: String?,
    val inputImageFile: File?,
    val mode: GenerateMode
) {
}
