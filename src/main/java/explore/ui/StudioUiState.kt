package explore.ui

import app.base.LoadState
import app.base.UiState

/**
 * error survives a later successful load, because success never clears it.
 */
data class StudioUiState(
  val data: StudioData?,
  val creditBalance: Int,
  override val state: LoadState,
  val hasActiveSub: Boolean,
  val error: Throwable?,
): UiState
