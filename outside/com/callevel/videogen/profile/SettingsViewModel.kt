package com.callevel.videogen.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import data.LocalDataSource
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import repository.AppRepository

@HiltViewModel
class SettingsViewModel @Inject constructor(
    val localDataSource: LocalDataSource,
    val repository: AppRepository,
) : ViewModel() {

    /**
     * Seeded synchronously from local storage when the ViewModel is constructed.
     */
    val profileState = MutableStateFlow(localDataSource.getUserProfile())

    val preferenceFlow = localDataSource.getPreferences()

    /**
     * With the default settings there is no replay. An event emitted while nothing collects is
     * dropped.
     */
    val events = MutableSharedFlow<UiEvent>()
    /**
     * Read-only view for collectors; only code holding events can emit.
     */
    val eventFlow = events.asSharedFlow()

    init {
        viewModelScope.launch {
            observeEvents()
        }
    }

    private suspend fun observeEvents() {
        profileState.collectLatest {

        }
    }
}
