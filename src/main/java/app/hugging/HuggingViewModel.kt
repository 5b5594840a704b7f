package app.hugging

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.assisted.img2vid.writeJpeg
import app.base.BaseViewModel
import app.base.LoadState
import app.imageload.GenerateEffect
import app.imageload.GenerateResult
import app.models.GenerateMode
import app.models.GenerateParams
import app.preferences.UserRepository
import com.bumptech.glide.Glide
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.ExploreRepository
import repository.GenerateRepository

/** AI Hugging: the two cropped photos, joined side by side, go to the backend as one image-to-video. */
@HiltViewModel
class HuggingViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    val repository: UserRepository,
    exploreRepository: ExploreRepository,
    private val generateRepository: GenerateRepository,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    val mutableUiState = MutableStateFlow(
        HuggingUiState(creditBalance = 0, isGenerateEnabled = false, state = LoadState.Initial, hasActiveSub = false, error = null)
    )
    val uiState: StateFlow<HuggingUiState> = mutableUiState.asStateFlow()

    private val eventFlow = MutableSharedFlow<GenerateEffect>()
    val events: Flow<GenerateEffect> = eventFlow

    var firstImageUri: Uri? = null
    var secondImageUri: Uri? = null

    private val category = exploreRepository.getCategory(savedStateHandle.get<String>("categoryId")!!).getOrNull()

    init {
        viewModelScope.launch { RefreshJob(this@HuggingViewModel).run() }
    }

    suspend fun sendEvent(event: GenerateEffect) = eventFlow.emit(event)

    // Generate waits for both photos
    fun refreshState() {
        mutableUiState.update { it.copy(isGenerateEnabled = firstImageUri != null && secondImageUri != null) }
    }

    // The joined photos are made into a video with the category's prompt
    suspend fun generate() {
        val image = withContext(Dispatchers.IO) { joinImages(firstImageUri!!, secondImageUri!!) }
        val params = GenerateParams(category?.prompts?.firstOrNull(), image, GenerateMode.IMAGE_TO_VIDEO)
        val result = generateRepository.generate(params).fold(
            onSuccess = { GenerateResult(it.videoId) },
            onFailure = { GenerateResult(isSucceeded = false, error = it, videoId = null) }
        )
        mutableUiState.update { it.copy(state = LoadState.Success) }
        sendEvent(result)
    }

    // Side by side at the height of the lower one
    private fun joinImages(first: Uri, second: Uri): File {
        val left = Glide.with(context).asBitmap().load(first).submit().get()
        val right = Glide.with(context).asBitmap().load(second).submit().get()
        val height = minOf(left.height, right.height)
        val leftWidth = left.width * height / left.height
        val rightWidth = right.width * height / right.height
        val joined = Bitmap.createBitmap(leftWidth + rightWidth, height, Bitmap.Config.ARGB_8888)
        Canvas(joined).apply {
            drawBitmap(left, null, Rect(0, 0, leftWidth, height), null)
            drawBitmap(right, null, Rect(leftWidth, 0, leftWidth + rightWidth, height), null)
        }
        return writeJpeg(joined, File(context.cacheDir, "hugging_input.jpeg"))
    }
}
