package com.callevel.videogen.showcase

import androidx.lifecycle.viewModelScope
import base.UiStateType
import base.ViewModelBase
import dagger.hilt.android.lifecycle.HiltViewModel
import data.LocalDataSource
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.ExploreRepository

@HiltViewModel
class ShowcaseViewModel @Inject constructor(
    private val exploreRepository: ExploreRepository,
    private val localDataSource: LocalDataSource,
) : ViewModelBase() {

    /**
     * Starts as Initial. Only startLoading sets Loading here.
     */
    private val _uiState = MutableStateFlow(
        value = ShowcaseUiState(null, UiStateType.Initial, false, null),
    )
    val uiState = _uiState.asStateFlow()

    /**
     * The first load runs on creation and is cancelled with viewModelScope.
     */
    init {
        viewModelScope.launch {
            loadShowcase()
        }
    }

    /**
     * Loading is published synchronously, so collectors see it before refreshShowcase starts.
     */
    fun startLoading() {
        _uiState.update { value ->
            value.copy(
                state = UiStateType.Loading,
            )
        }
        viewModelScope.launch {
            refreshShowcase()
        }
    }
}
