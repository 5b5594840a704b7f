package app.evrerex

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.base.LoadState
import app.imageload.AuthApi
import app.imageload.GenerateResult
import app.models.Category
import app.models.GenerateMode
import app.models.GenerateParams
import app.preferences.UserRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.random.Random

class EvreRexGenerateViewModel(
    exploreRepository: ExploreRepository,
    private val generateUseCase: GenerateUseCase,
    private val localDataSource: UserRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    val _uiState = MutableStateFlow<AssistedGenerateUiState>(
        AssistedGenerateUiState(
            data = null,
            creditBalance = 0,
            state = LoadState.Initial,
            hasActiveSub = false,
            error = null
        )
    )
    val uiStateFlow = _uiState.asStateFlow()

    private val _events = MutableSharedFlow<AuthApi>()
    val eventsFlow = _events.asSharedFlow()

    val category: Category?
    var selectedIndex = 0
    var pendingGeneration = false

    init {
        category = exploreRepository.getCategory(savedStateHandle.get<String>("categoryId")!!).getOrNull()
        viewModelScope.launch {
            localDataSource.firestoreHandle.collect(
                ResumeHandler(
                    9,
                    this@EvreRexGenerateViewModel
                )
            )
        }
    }

    fun randomizeExample() {
        if (category != null) {
            selectedIndex = Random.nextInt(category.prompts.size)
            val examplePrompt = category.prompts[selectedIndex]
            _uiState.update {
                it.copy(
                    data = AssistedGenerateUiData(
                        examplePrompt,
                        category.videos
                    ), state = LoadState.Success
                )
            }
        } else {
            _uiState.update {
                it.copy(
                    state = LoadState.Error,
                    error = NullPointerException("Category is null")
                )
            }
        }
    }

    fun generate() {
        pendingGeneration = false
        _uiState.update { it.copy(state = LoadState.Loading) }
        // Placeholders like "%1<text>" are replaced by their inner text
        val generateParams = GenerateParams(
            prompts = _uiState.value.data!!.prompt.replace("%\\d+<([^>]+)>".toRegex()) { matchResult -> matchResult.groupValues[1] },
            videoRequest = null,
            mode = GenerateMode.TEXT_TO_VIDEO
        )
        viewModelScope.launch {
            val result = generateUseCase.execute(
                generateParams
            )
            val generateResult = if (result.isSuccess) {
                GenerateResult(result.getOrThrow().videoId)
            } else {
                GenerateResult(false, result.exceptionOrNull(), null)
            }
            _uiState.update { it.copy(state = LoadState.Success) }
            sendEvent(generateResult)
        }
    }

    fun sendEvent(event: AuthApi) {
        viewModelScope.launch {
            _events.emit(event)
        }
    }
}
