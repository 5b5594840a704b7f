package progress

import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModel
import app.models.Progress
import app.progress.ProgressRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

/** The polled status of the generation that Progress shows; polling goes on when the screen is left. */
@HiltViewModel
class ProgressViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: ProgressRepository
) : BaseViewModel() {

    private val videoId: String = savedStateHandle.get<String>("videoId")!!

    val state: Flow<Progress> = repository.progressFlow.filter { it.videoId == videoId }

    init {
        repository.startPolling(videoId)
    }

    fun cancelUpdates() = repository.stopPolling()
}
