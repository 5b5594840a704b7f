package app.ui.coroutine

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import repository.GenerateRepository
import repository.HistoryRepository
import result.ReportOutcome

@HiltViewModel
class ReportViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val generateRepository: GenerateRepository,
    val userRepository: HistoryRepository,
) : BaseViewModel() {

    /**
     * A missing "videoId" throws at construction.
     */
    val videoId: String = savedStateHandle["videoId"]!!
    /**
     * No replay: outcomes emitted with no collector are dropped.
     */
    val events = MutableSharedFlow<ReportOutcome>()
    val uiState: SharedFlow<ReportOutcome> = events.asSharedFlow()

    fun report() {
        viewModelScope.launch {
            val success = userRepository.report(videoId).isSuccess
            // History syncs only after a successful report, and before the outcome is emitted.
            if (success) {
                generateRepository.syncHistory()
            }
            events.emit(ReportOutcome(success))
        }
    }
}
