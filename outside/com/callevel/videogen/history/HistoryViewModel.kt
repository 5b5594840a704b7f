package com.callevel.videogen.history

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import base.State
import dagger.hilt.android.lifecycle.HiltViewModel
import history.UIState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import repository.GenerateRepository

@HiltViewModel
class HistoryViewModel @Inject constructor(
    private val generateRepository: GenerateRepository
) : BaseViewModel() {

    val mutableState = MutableStateFlow(value = UIState(emptyList(), State.Initial, null))
    val uiState: StateFlow<UIState> = mutableState.asStateFlow()

    fun loadHistory() {
        // Clears any prompts shown before, so the list stays empty until the fetch completes.
        mutableState.value = UIState(emptyList(), State.Loading, null)
        viewModelScope.launch {
            val prompts = generateRepository.getHistory()
            // Goes back to State.Initial with the fetched prompts; the third field stays null.
            mutableState.value = UIState(prompts, State.Initial, null)
        }
    }

}
