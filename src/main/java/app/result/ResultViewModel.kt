package app.result

import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModel
import app.base.LoadState
import app.models.Video
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import repository.GenerateRepository
import repository.HistoryRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class ResultViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val repository: GenerateRepository,
    val userRepository: HistoryRepository
) : BaseViewModel() {

    /**
     * videoId and isExplore are required arguments, and a missing one throws when the model is
     * built.
     */
    val videoId = savedStateHandle.get<String>("videoId")!!
    val isExplore = savedStateHandle.get<Boolean>("isExplore")!!
    /**
     * The state starts empty with LoadState.Initial until the playlist is loaded.
     */
    val playlistState = MutableStateFlow(
        ResultUiState(Playlist(0, emptyList()), false, false, LoadState.Initial, null)
    )
    val stateFlow: StateFlow<ResultUiState> = playlistState.asStateFlow()
    val eventChannel = MutableSharedFlow<Any>()
    val eventFlow: SharedFlow<Any> = eventChannel.asSharedFlow()

    // Explore videos and the user's own videos come from different repository calls.
    suspend fun fetchPlaylist(): Result<List<Video>> {
        return if (isExplore) repository.load() else repository.syncHistory()
    }

    /**
     * An out-of-range index is returned as a failure instead of thrown.
     */
    fun getPlaylistItem(index: Int): Result<Video> = kotlin.runCatching {
        playlistState.value.playlist.items[index]
    }

    // Deletes the shown video, then brings the user's videos again
    suspend fun deleteVideo() = coroutineScope { ResultActionTask(this@ResultViewModel).invoke(this) }
}
