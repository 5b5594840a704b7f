package app.assisted.img2vid

import android.content.Context
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.imageload.AuthApi
import app.imageload.GenerateResult
import app.models.GenerateMode
import app.models.GenerateParams
import app.imageload.moderationRefusal
import app.preferences.UserRepository
import app.base.BaseViewModel
import app.base.LoadState
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import repository.ExploreRepository
import repository.GenerateRepository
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

@HiltViewModel
class AssistedImg2VidViewModel @Inject constructor(
    exploreRepository: ExploreRepository,
    private val generator: GenerateRepository,
    val localDataSource: UserRepository,
    @ApplicationContext private val context: Context,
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
    /**
     * This is the mutable flow itself; uiStateFlow is the read-only view of it.
     */
    val uiState = _uiState
    val uiStateFlow: StateFlow<AssistedImg2VidUiState> = _uiState.asStateFlow()

    private val _event = MutableSharedFlow<AuthApi>()
    val eventFlow: SharedFlow<AuthApi> = _event.asSharedFlow()

    /**
     * Throws if the navigation arguments lack categoryId; a failed lookup leaves category null.
     */
    val category = exploreRepository.getCategory(savedStateHandle.get<String>("categoryId")!!).getOrNull()
    var initialLoadDone = false

    init {
        viewModelScope.launch {
            // Runs for the ViewModel's lifetime, so every membership change refreshes balance and
            // subscription flag.
            localDataSource.getUserFlow().collect { user ->
                _uiState.update { it.copy(creditBalance = user.membership.totalCredit, hasActiveSub = user.membership.hasActiveSub) }
            }
        }
    }

    fun generate() {
        initialLoadDone = false
        _uiState.update {
            it.copy(state = LoadState.Loading)
        }
        viewModelScope.launch {
            val prompt = uiState.value.data.prompt
            // Throws inside the coroutine if no image was picked.
            val imageUri = uiState.value.data.imageUri!!
            // File preparation runs on the IO dispatcher so it does not block the main thread.
            val inputFile = withContext(Dispatchers.IO) {
                prepareInputFile(context, imageUri)
            }
            val params = GenerateParams(
                prompt = prompt,
                inputImageFile = inputFile,
                mode = GenerateMode.IMAGE_TO_VIDEO
            )
            val response = generator.generate(params)
            // Every outcome becomes exactly one event; a moderation refusal replaces the generic
            // failure result.
            val result = response.fold(
                onSuccess = {
                    GenerateResult(videoId = it.videoId)
                },
                onFailure = {
                    // A prompt the backend's moderation refuses gets its own dialog
                    moderationRefusal(it) ?:
                    GenerateResult(isSucceeded = false, error = it, videoId = null)
                }
            )
            // Success only ends loading; whether generation worked travels in the event.
            _uiState.update {
                it.copy(state = LoadState.Success)
            }
            sendEvent(result)
        }
    }

    /**
     * With no buffer, emit suspends until collectors take the value, so a separate coroutine keeps
     * callers from waiting. An event sent while nothing collects is dropped.
     */
    fun sendEvent(result: AuthApi) {
        viewModelScope.launch {
            _event.emit(result)
        }
    }

    fun setImageUri(imageUri: Uri?) {
        _uiState.update {
            // Keeps the current prompt; a null Uri clears the selected image.
            it.copy(data = AssistedImg2VidUiData(prompt = it.data.prompt, imageUri = imageUri))
        }
    }

    // The prompt as the user types it; an empty one is sent as none
    fun setPrompt(prompt: String?) {
        _uiState.update { it.copy(data = it.data.copy(prompt = prompt?.takeIf { text -> text.isNotBlank() })) }
    }
}
