package com.callevel.videogen.showcase.assisted.evrerex

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import base.BaseViewModel
import base.UiStatus

import common.Payload

import dagger.hilt.android.lifecycle.HiltViewModel

import datasource.LocalDataSource

import generate.GenerateUiState
import generate.PromptItem

import javax.inject.Inject

import kotlin.random.Random

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import model.Category
import model.GenerationRequest
import model.TextPrompt

import repository.ExploreRepository

import storage.AppDataStore

@HiltViewModel
class AssistedGenerateViewModel @Inject constructor(
    exploreRepository: ExploreRepository,
    private val dataStore: AppDataStore,
    private val localDataSource: LocalDataSource,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    private var promptIndex: Int = 0

    var generatePending: Boolean = false

    private val _state = MutableStateFlow(GenerateUiState(null, 0, UiStatus.Initial, false, null))
    val state: StateFlow<GenerateUiState> = _state.asStateFlow()

    private val _events = MutableSharedFlow<Any>()
    val events = _events.asSharedFlow()

    /**
     * The !! throws if "categoryId" is absent from the saved state. A failed lookup yields null,
     * which pickRandomPrompt reports as an error.
     */
    val category: Category? =
        exploreRepository.getCategory(savedStateHandle.get<String>("categoryId")!!).getOrNull()

    init {
        viewModelScope.launch {
        }
    }

    fun generate() {
        _state.update { it.copy(status = UiStatus.Loading) }
        // Needs a prompt already set by pickRandomPrompt, or the !! throws. For example, the
        // stripping below turns "a %1<red> car" into "a red car".
        val text = _state.value.prompt?.text!!
        // Strip the %N<...> markers, keeping only the text inside the brackets.
        val prompt = Regex("%\\d+<([^>]+)>").replace(text) { it.groupValues[1] }
        val request = GenerationRequest(TextPrompt(prompt))
        viewModelScope.launch {
        }
    }

    fun pickRandomPrompt() {
        if (category != null) {
            val prompts = category.prompts
            // nextInt throws if the category has no prompts, because the bound must be positive.
            promptIndex = Random.nextInt(prompts.size)
            val text = prompts[promptIndex]
            _state.update {
                it.copy(
                    prompt = PromptItem(text, category.options),
                    status = UiStatus.Success
                )
            }
        } else {
            // With no category there is nothing to pick from, so the failure is surfaced through
            // the state.
            _state.update {
                it.copy(
                    status = UiStatus.Error,
                    error = NullPointerException("Category is null")
                )
            }
        }
    }

    fun submit(payload: Payload) {
        viewModelScope.launch {
        }
    }
}
