package app.imageload

import app.models.GenerateMode
import app.models.Video
import app.base.LoadState
import app.base.UiState

/**
 * Snapshot of the screen; credit balance and subscription flag come from the user flow.
 */
data class GenerateUiState(
    val exploreVideos: List<Video>,
    val mode: GenerateMode,
    val creditBalance: Int,
    val isGenerateEnabled: Boolean,
    override val state: LoadState,
    val hasActiveSub: Boolean,
    val error: Throwable?
) : UiState
