package app.assisted.img2vid

import app.base.LoadState
import app.base.UiState

/**
 * creditBalance and hasActiveSub mirror the stored user's membership as it changes.
 */
data class AssistedImg2VidUiState(
    val data: AssistedImg2VidUiData,
    val creditBalance: Int,
    override val state: LoadState,
    val hasActiveSub: Boolean,
    val error: Throwable?,
) : UiState
