package explore.ui

import app.ui.base.LoadState
import app.ui.base.UiState

data class StudioUiState(
  val data: StudioData?,
  val creditBalance: Int,
  override val state: LoadState,
  val hasActiveSub: Boolean,
  val error: Throwable?,
): UiState
