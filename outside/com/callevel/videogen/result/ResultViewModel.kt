package com.callevel.videogen.result

import androidx.lifecycle.SavedStateHandle
import base.BaseViewModel
import base.LoadingState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import model.VideoData
import repository.VideoRepository

class ResultViewModel(
    private val repository: VideoRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    private val videoId: String = savedStateHandle.get<String>("videoId")!!

    private val isExplore: Boolean = savedStateHandle.get<Boolean>("isExplore")!!

    private val _state: MutableStateFlow<ResultUiState> =
        MutableStateFlow(ResultUiState(ResultContent(0, emptyList()), LoadingState.Initial))
    val state: StateFlow<ResultUiState> = _state.asStateFlow()

    suspend fun fetchResult() = if (isExplore) {
        repository.loadExplore()
    } else {
        repository.loadResult()
    }.onSuccess { items ->
        // The fetched videos become the screen's content, starting at the one opened
        _state.value = ResultUiState(ResultContent(items.indexOfFirst { it.id == videoId }.coerceAtLeast(0), items), LoadingState.Success)
    }

    fun getItem(index: Int): Result<VideoData> = runCatching {
        _state.value.content.items[index]
    }
}
