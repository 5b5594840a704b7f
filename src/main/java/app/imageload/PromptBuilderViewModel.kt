package app.imageload

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.base.LoadState
import app.models.GenerateMode
import app.preferences.UserRepository
import com.callevel.videogen.ui.whatsnew.WhatsNew
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.GenerateRepository

/** Home's state: the prompt, the picked image, the mode, credits and the explore feed; it starts generations. */
@HiltViewModel
class PromptBuilderViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    val videoRepository: GenerateRepository,
    val userRepository: UserRepository,
    val whatsNew: WhatsNew,
) : BaseViewModel() {

    /** The size the picked image is sent at. */
    class ImageSource(val width: Float, val height: Float)

    val generator: GenerateRepository get() = videoRepository
    val listSource: GenerateRepository get() = videoRepository

    val uiState = MutableStateFlow(
        GenerateUiState(emptyList(), GenerateMode.TEXT_TO_VIDEO, 0, false, LoadState.Initial, false, null)
    )
    val resultChannel = MutableSharedFlow<GenerateEffect>()
    val textChannel = MutableSharedFlow<String?>()
    val events: Flow<GenerateEffect> get() = resultChannel
    val resumeEvents: Flow<String?> get() = textChannel

    var prompt: String? = null
    var imageUri: Uri? = null
    var imageSource: ImageSource? = null
    var isImageLoading = false
    var fromExplore = false
    var retryAfterPurchase = false
    var animationProgress = 0f

    init {
        viewModelScope.launch { ObserveGenerateFlowJob() }
    }

    fun onPromptChanged(text: String) {
        prompt = text
        updateGenerateEnabled(null)
    }

    fun setMode(mode: GenerateMode) {
        uiState.update { it.copy(mode = mode) }
        updateGenerateEnabled(null)
    }

    /** Works out again whether a generation can start: a prompt for text to video, an image for image to video. */
    fun updateGenerateEnabled(image: Uri?) {
        uiState.update {
            val enabled = when (it.mode) {
                GenerateMode.TEXT_TO_VIDEO -> !prompt.isNullOrBlank()
                GenerateMode.IMAGE_TO_VIDEO -> (image ?: imageUri) != null
            }
            it.copy(isGenerateEnabled = enabled)
        }
    }

    fun sendEvent(effect: GenerateEffect) {
        viewModelScope.launch { sendResult(effect) }
    }
}
