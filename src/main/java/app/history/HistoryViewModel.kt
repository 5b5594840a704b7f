package app.history

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.base.LoadState
import app.models.GenerationStatusSets
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.GenerateRepository
import repository.HistoryRepository

/** The user's videos and which of them are selected. */
@HiltViewModel
class HistoryViewModel @Inject constructor(
    val repository: GenerateRepository,
    val store: HistoryRepository
) : BaseViewModel() {

    val uiState = MutableStateFlow(HistoryUiState(emptyList(), LoadState.Initial, null))

    fun refresh() {
        viewModelScope.launch {
            uiState.update { it.copy(state = LoadState.Loading) }
            repository.awaitRefresh()
            repository.loadVideos().fold({ videos ->
                uiState.value = HistoryUiState(
                    videos.map { HistoryVideoUiItem(video = it, isSelected = false) },
                    if (videos.isEmpty()) LoadState.Empty else LoadState.Success,
                    null
                )
            }, { error ->
                uiState.value = HistoryUiState(emptyList(), LoadState.Error, error)
            })
        }
    }

    fun isSelectionMode(): Boolean = uiState.value.hasSelection

    // Videos still being made cannot be selected
    fun selectAll() = uiState.update { state ->
        state.copy(videos = state.videos.map { it.copy(isSelected = it.video.status !in GenerationStatusSets.inProgress) })
    }

    fun exitSelectionMode() = uiState.update { state -> state.copy(videos = state.videos.map { it.copy(isSelected = false) }) }

    fun setSelected(id: String, selected: Boolean) = uiState.update { state ->
        state.copy(videos = state.videos.map { if (it.video.id == id) it.copy(isSelected = selected) else it })
    }
}
