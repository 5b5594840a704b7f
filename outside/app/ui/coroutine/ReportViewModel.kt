package app.ui.coroutine

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import repository.GenerateRepository
import repository.UserRepository
import result.ReportOutcome

class ReportViewModel(
    savedStateHandle: SavedStateHandle,
    val generateRepository: GenerateRepository,
    val userRepository: UserRepository,
) : BaseViewModel() {

    val videoId: String = savedStateHandle["videoId"]!!
    val events = MutableSharedFlow<ReportOutcome>()
    val uiState: SharedFlow<ReportOutcome> = events.asSharedFlow()

    fun report() {
        viewModelScope.launch {
            val success = userRepository.report(videoId).isSuccess
            if (success) {
                generateRepository.refresh()
            }
            events.emit(ReportOutcome(success))
        }
    }
}
