package app.result

import androidx.lifecycle.SavedStateHandle

import app.models.Video

import base.BaseViewModel
import base.LoadState

import data.UserRepository
import data.VideoRepository

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class ResultViewModel(
    savedStateHandle: SavedStateHandle,
    val repository: VideoRepository,
    val userRepository: UserRepository
) : BaseViewModel() {

    val videoId = savedStateHandle.get<String>("videoId")!!
    val isExplore = savedStateHandle.get<Boolean>("isExplore")!!
    val playlistState = MutableStateFlow(
        ResultUiState(Playlist(0, emptyList()), false, false, LoadState.Initial, null)
    )
    val stateFlow: StateFlow<ResultUiState> = playlistState.asStateFlow()
    val eventChannel = MutableSharedFlow<Any>()
    val eventFlow: SharedFlow<Any> = eventChannel.asSharedFlow()

    // Explore videos and the user's own videos come from different repository calls.
    suspend fun fetchPlaylist(): Result<List<Video>> {
        return if (isExplore) repository.getExploreVideos() else repository.getUserVideos()
    }

    fun getPlaylistItem(index: Int): Result<Video> = kotlin.runCatching {
        playlistState.value.playlist.items[index]
    }
}
