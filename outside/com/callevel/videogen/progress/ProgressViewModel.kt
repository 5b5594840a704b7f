package com.callevel.videogen.progress

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavArgsLazy

import base.BaseViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import data.LocalDataSource

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import model.GenerationProgress
import model.GenerationStatus

import repository.GenerateRepository

/**
 * Runs the video generation for the progress screen and exposes its progress.
 * [started] makes repeated [start] calls a no-op.
 */
@HiltViewModel
class ProgressViewModel @Inject constructor(
    private val navArgs: NavArgsLazy<*>?,
    private val localDataSource: LocalDataSource,
    private val generateRepository: GenerateRepository,
) : BaseViewModel() {

    fun start(videoId: String) {
        // The ViewModel outlives configuration changes, so a recreated screen calling start again
        // does not launch a second generation.
        if (started) return
        started = true

        viewModelScope.launch {
            generateRepository.generate(videoId)
        }
    }

    /**
     * Holds -1 until the repository emits its first progress.
     */
    private val _state = MutableStateFlow(GenerationProgress(GenerationStatus.PENDING, -1))
    val state: StateFlow<GenerationProgress> = _state.asStateFlow()

    private var started = false

    init {
        viewModelScope.launch {
            // Mirrors repository progress from construction, even before start is called.
            generateRepository.progress.collect { _state.value = it }
        }
    }

    suspend fun reset() {
        localDataSource.clear()
        generateRepository.reset()
    }
}
