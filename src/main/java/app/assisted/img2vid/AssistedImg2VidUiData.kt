package app.assisted.img2vid

import android.net.Uri

/**
 * Both fields start null; generate() requires imageUri to be set first.
 */
data class AssistedImg2VidUiData(
    val prompt: String?,
    val imageUri: Uri?,
)
