package app.imageload

import app.base.LoadState
import kotlinx.coroutines.flow.update

/**
 * On failure the list is emptied so stale videos never sit beside the error.
 */
internal suspend fun PromptBuilderViewModel.loadList() {
    listSource.load().fold({ list ->
        uiState.update { it.copy(exploreVideos = list, state = LoadState.Success) }
    }, { e ->
        uiState.update { it.copy(exploreVideos = emptyList(), state = LoadState.Error, error = e) }
    })
}
