package app.history

import app.ui.base.LoadState
import com.callevel.videogen.ui.history.HistoryFragment
import kotlinx.coroutines.CoroutineScope

class ObserveUiStateCoroutine(private val fragment: HistoryFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Collects until the scope is cancelled, and each emission reapplies the whole state to
        // the fragment.
        fragment.viewModel.stateHolder.flow.collect { uiState ->
            fragment.isRefreshing(uiState.state == LoadState.Loading)
            fragment.onError(uiState.error)
            fragment.items(uiState)
            fragment.empty(uiState.videos.isNotEmpty())
            // The container click listener is set or cleared on every emission, so it always
            // follows the latest state.
            if (fragment.empty()) {
                fragment.binding.container.setOnClickListener(
                    MainVideoEmptyClickListener(
                        fragment
                    )
                )
            } else {
                fragment.binding.container.setOnClickListener(null)
            }
        }
    }
}
