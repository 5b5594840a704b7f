package app.result

import app.models.GenerationStatus
import app.base.LoadState
import kotlinx.coroutines.CoroutineScope

// Loads the playlist, keeps only finished videos and publishes the resulting screen state.
class PlaylistLoadContinuation(val viewModel: ResultViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val videos = viewModel.fetchPlaylist().map { list ->
            val succeeded = list.filter { it.status == GenerationStatus.SUCCEEDED }
            // With succeeded ids [a, b, c] and videoId b, the index is 1. A video missing from
            // that list starts the playlist at 0.
            val index = succeeded.indexOfFirst { it.id == viewModel.videoId }
            Playlist(if (index < 0) 0 else index, succeeded)
        }

        val error = videos.exceptionOrNull()
        val newValue = if (error == null) {
            val newPlaylist = videos.getOrThrow()
            val currentValue = viewModel.playlistState.value
            // On success the previous error is carried over instead of being cleared.
            ResultUiState(newPlaylist, true, !viewModel.isExplore, LoadState.Success, currentValue.error)
        } else {
            // A failed load resets the playlist to empty.
            ResultUiState(Playlist(0, emptyList()), false, false, LoadState.Error, error)
        }

        viewModel.playlistState.emit(newValue)
    }
}
