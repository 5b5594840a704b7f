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
import app.imageload.moderationRefusal
import app.preferences.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.random.Random
import repository.ExploreRepository
import repository.GenerateRepository

@HiltViewModel
class EvreRexGenerateViewModel @Inject constructor(
    exploreRepository: ExploreRepository,
    private val generateUseCase: GenerateRepository,
    private val localDataSource: UserRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    /**
     * Mutable state is public because EvreRexClickListener updates the prompt directly; it starts
     * Initial, with no data and zero credits.
     */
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
        // A missing categoryId argument throws here; an unknown id leaves category null, which
        // randomizeExample turns into an error state.
        category = exploreRepository.getCategory(savedStateHandle.get<String>("categoryId")!!).getOrNull()
        viewModelScope.launch {
            // Credits and subscription status track the user flow for the ViewModel's whole
            // lifetime.
            localDataSource.getUserFlow().collect { user ->
                _uiState.update { it.copy(creditBalance = user.membership.totalCredit, hasActiveSub = user.membership.hasActiveSub) }
            }
        }
    }

    fun randomizeExample() {
        if (category != null) {
            // prompts must be non-empty, since nextInt(0) throws; the index is kept for restoring
            // the prompt later.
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

    /**
     * Requires data to be non-null. Example: "a %1<red> car" is sent as "a red car".
     */
    fun generate() {
        // Cleared whenever a generation really starts, so a pending request from a paywall path
        // ends here.
        pendingGeneration = false
        _uiState.update { it.copy(state = LoadState.Loading) }
        // Placeholders like "%1<text>" are replaced by their inner text
        val generateParams = GenerateParams(
            prompt = _uiState.value.data!!.prompt.replace("%\\d+<([^>]+)>".toRegex()) { matchResult -> matchResult.groupValues[1] },
            inputImageFile = null,
            mode = GenerateMode.TEXT_TO_VIDEO
        )
        viewModelScope.launch {
            val result = generateUseCase.generate(
                generateParams
            )
            // A failure keeps its exception so the snackbar can show its message.
            val generateResult = if (result.isSuccess) {
                GenerateResult(result.getOrThrow().videoId)
            } else {
                GenerateResult(false, result.exceptionOrNull(), null)
            }
            // Loading ends on both outcomes before the event is sent.
            _uiState.update { it.copy(state = LoadState.Success) }
            // A prompt the backend's moderation refuses gets its own dialog
            val refusal = moderationRefusal(result.exceptionOrNull())
            if (refusal != null) sendEvent(refusal) else
            sendEvent(generateResult)
        }
    }

    /**
     * Launched because emit suspends until every subscriber takes the event; with no subscriber at
     * that moment it is dropped.
     */
    fun sendEvent(event: AuthApi) {
        viewModelScope.launch {
            _events.emit(event)
        }
    }
}
