package app.assisted.img2vid

import android.content.Context
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.imageload.AuthApi
import app.imageload.GenerateResult
import app.models.GenerateMode
import app.models.GenerateParams
import app.preferences.UserRepository
import app.ui.coroutine.ResumeHandler
import base.BaseViewModel
import base.LoadState
import explore.ExploreRepository
import generation.VideoGenerator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AssistedImg2VidViewModel(
    exploreRepository: ExploreRepository,
    private val generator: VideoGenerator,
    val localDataSource: UserRepository,
    private val context: Context,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(
        AssistedImg2VidUiState(
            data = AssistedImg2VidUiData(prompt = null, imageUri = null),
            creditBalance = 0,
            state = LoadState.Initial,
            hasActiveSub = false,
            error = null
        )
    )
    val uiState: StateFlow<AssistedImg2VidUiState> = _uiState.asStateFlow()

    private val _event = MutableSharedFlow<AuthApi>()
    val eventFlow: SharedFlow<AuthApi> = _event.asSharedFlow()

    val category = exploreRepository.getCategory(savedStateHandle.get<String>("categoryId")!!).getOrNull()
    var initialLoadDone = false

    init {
        viewModelScope.launch {
            localDataSource.userState.collect(ResumeHandler(8, this@AssistedImg2VidViewModel))
        }
    }

    fun generate() {
        initialLoadDone = false
        _uiState.update {
            it.copy(state = LoadState.Loading)
        }
        viewModelScope.launch {
            val prompt = uiState.value.data.prompt
            val imageUri = uiState.value.data.imageUri!!
            val inputFile = withContext(Dispatchers.IO) {
                prepareInputFile(context, imageUri)
            }
            val params = GenerateParams(
                prompt = prompt,
                inputImageFile = inputFile,
                mode = GenerateMode.IMAGE_TO_VIDEO
            )
            val response = generator.generateVideo(params)
            val result = response.fold(
                onSuccess = {
                    GenerateResult(videoId = it.videoId)
                },
                onFailure = {
                    GenerateResult(isSucceeded = false, error = it, videoId = null)
                }
            )
            _uiState.update {
                it.copy(state = LoadState.Success)
            }
            emitResult(result)
        }
    }

    fun emitResult(result: AuthApi) {
        viewModelScope.launch {
            _event.emit(result)
        }
    }

    fun setImageUri(imageUri: Uri) {
        _uiState.update {
            it.copy(data = AssistedImg2VidUiData(prompt = it.data.prompt, imageUri = imageUri))
        }
    }
}
