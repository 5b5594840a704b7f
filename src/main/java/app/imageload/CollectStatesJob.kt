package app.imageload

import com.callevel.videogen.ui.generate.GenerateFragment

/**
 * Kind 1 renders every emitted value, which must be a GenerateUiState.
 */
suspend fun GenerateFragment.CollectStatesJob() {
    viewModel.uiState.collect(GenerateEffectCollector(this, 1))
}
