package com.callevel.videogen.generate

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import config.RemoteConfigHolder
import core.AppViewModel
import core.UiStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import data.Repository
import generate.GenerateAction
import generate.GenerateUiState
import generate.ModelType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import local.LocalDataSource
import logging.Logger
import model.Model
import org.json.JSONArray
import org.json.JSONException
import storage.DataStore
import javax.inject.Inject

@HiltViewModel
class GenerateViewModel @Inject constructor(
    val repository: Repository,
    val dataStore: DataStore,
    val localDataSource: LocalDataSource,
    @ApplicationContext val context: Context,
) : AppViewModel() {
    var selectedUri: Uri? = null

    var progress = 0f
    var shouldGenerate = false
    var returnedFromPreview = false

    var searchQuery: String? = null

    /**
     * No replay and no buffer, so an event emitted while nothing collects is lost.
     */
    private val eventFlow = MutableSharedFlow<GenerateAction>()
    val exposedEvents: SharedFlow<GenerateAction> = eventFlow.asSharedFlow()

    val uiState = MutableStateFlow(
        GenerateUiState(
            session = emptyList(),
            model = Model.GEN3,
            remainingCredits = 0,
            canSearch = false,
            status = UiStatus.Initial,
            isGenerating = false,
            originVideoId = null
        )
    )
    val uiStateFlow = uiState.asStateFlow()

    private val modelEvents = MutableSharedFlow<ModelType>()
    val exposedModelEvents: SharedFlow<ModelType> = modelEvents.asSharedFlow()

    /**
     * An empty config string leaves repository.prompts unchanged. Malformed JSON is logged and the
     * prompts also stay unchanged, because they are assigned only after the whole array is read.
     */
    init {
        val json = RemoteConfigHolder.get().getString("inspirePrompts")

        if (json.isNotEmpty()) {
            try {
                val jsonArray = JSONArray(json)

                val prompts = mutableListOf<String>()

                for (i in 0 until jsonArray.length()) {
                    prompts.add(jsonArray.getString(i))
                }

                repository.prompts = prompts
            } catch (exception: JSONException) {
                Logger.get().log(exception)
            }
        }

        viewModelScope.launch { initializeAsync(this@GenerateViewModel) }
    }

    fun setModelType(modelType: Model) {
        uiState.update { it.copy(model = modelType) }
    }

    fun emitEvent(event: GenerateAction) {
        // Launched so callers need not suspend while emit waits for collectors.
        viewModelScope.launch { eventFlow.emit(event) }
    }

    fun updateSearchQuery(query: String?) {
        searchQuery = query

        // Whitespace counts toward the length. For example, "ab" gives false, " ab" gives true,
        // and "   " gives false.
        val canSearch = !query.isNullOrBlank() && query.length >= 3

        uiState.update { it.copy(canSearch = canSearch) }
    }
}
