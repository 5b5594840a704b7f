package com.callevel.videogen.showcase.assisted.img2vid

import android.content.Context
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.UiStateType
import base.ViewModelBase
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import data.LocalDataSource
import image.ImageLoader
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import media.WrappedUri
import repository.ExploreRepository

@HiltViewModel
class AssistedImg2VidViewModel @Inject constructor(
    exploreRepository: ExploreRepository,
    private val imageLoader: ImageLoader,
    private val localDataSource: LocalDataSource,
    @ApplicationContext private val appContext: Context,
    savedStateHandle: SavedStateHandle,
) : ViewModelBase() {

    private val uiState = MutableStateFlow(
        value = Img2VidState(ImageSource(null, null), 0, UiStateType.Initial, false, null),
    )
    val uiStateFlow = uiState.asStateFlow()

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped, and emit
     * suspends until current collectors take it.
     */
    private val mutableEventFlow = MutableSharedFlow<ResultEventType>()
    val eventFlow = mutableEventFlow.asSharedFlow()

    // A failed lookup leaves the category null.
    val category = exploreRepository.find(docId = savedStateHandle["categoryId"]!!).getOrNull()

    var pendingRegenerate = false

    /**
     * The first load starts on creation and is cancelled with viewModelScope.
     */
    init {
        viewModelScope.launch {
            loadImg2Vid()
        }
    }

    /**
     * Loading is set before the generation coroutine launches, so the UI switches at once.
     */
    fun startGeneration() {
        uiState.update {
            it.copy(
                state = UiStateType.Loading,
            )
        }
        viewModelScope.launch {
            startImg2VidGeneration()
        }
    }

    fun submitImage(image: WrappedUri) {
        viewModelScope.launch {
            submitImg2VidImage(image = image)
        }
    }

    /**
     * Replaces only the uri and keeps the other source fields. A null uri clears it.
     */
    fun setImageUri(uri: Uri?) {
        uiState.update {
            it.copy(
                source = it.source.copy(uri = uri),
            )
        }
    }
}
