package app.imageload

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.lifecycle.viewModelScope
import app.models.GenerateParams
import app.remote.DescriptorException
import app.remote.ErrorDescriptor
import app.base.LoadState
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Writes the picked image to a cached JPEG, runs generation and reports through resultChannel;
 * every return leaves the state as Success.
 */
internal suspend fun PromptBuilderViewModel.loadImage() {
    isImageLoading = false
    uiState.update { it.copy(state = LoadState.Loading) }

    val imgUri = imageUri
    val src = imageSource

    var loadError: Exception? = null
    // Without both a uri and a source, generation runs with no image.
    val image = if (imgUri == null || src == null) {
        null
    } else withContext(Dispatchers.IO) {
        try {
            val target = Glide.with(context)
                .asBitmap()
                .override(src.width.toInt(), src.height.toInt())
                .load(imgUri)
                .submit()
            // get() blocks until Glide finishes, hence Dispatchers.IO.
            val bitmap = target.get()

            // Redraw into a fresh ARGB_8888 bitmap before writing the cached JPEG.
            val copy = Bitmap.createBitmap(
                bitmap.width,
                bitmap.height,
                Bitmap.Config.ARGB_8888,
            ).apply {
                Canvas(this).drawBitmap(bitmap, 0f, 0f, null)
            }
            // The loaded bitmap goes back to Glide's pool once it is copied
            Glide.with(context).clear(target)

            // Fixed name: every load replaces the previous cached file.
            val file = File(context.cacheDir, "cached_img.jpeg").apply { delete() }
            file.outputStream().use {
                copy.compress(Bitmap.CompressFormat.JPEG, 100, it)
            }
            file
        } catch (e: Exception) {
            // Cancellation must propagate rather than be reported as a load error.
            if (e is CancellationException) throw e
            FirebaseCrashlytics.getInstance().recordException(e)
            loadError = e
            null
        }
    }
    // The picked image could not be read: the user is told, and it stays picked for another try
    if (loadError != null) {
        // Launched so the state update need not wait on the emit.
        viewModelScope.launch { sendResult(GenerateResult(error = loadError)) }
        uiState.update { it.copy(state = LoadState.Success) }
        return
    }

    val mode = uiState.value.mode
    val params = GenerateParams(prompt, image, mode)

    // The picked image is dropped only once params hold it.
    imageUri = null
    imageSource = null
    updateGenerateEnabled(null)
    viewModelScope.launch { textChannel.emit(null) }

    val result = generator.generate(params)
    // Moderation violations get their own result type; other failures become GenerateResult
    // errors.
    val rv: AuthApi = when (val ex = result.exceptionOrNull()) {
        null -> GenerateResult(result.getOrThrow().videoId)
        is DescriptorException -> if (ex.descriptor == ErrorDescriptor.MODERATION_VIOLATION)
            ModerationViolationError(ex) else GenerateResult(error = ex)
        else -> GenerateResult(error = ex)
    }
    viewModelScope.launch { sendResult(rv) }
    uiState.update { it.copy(state = LoadState.Success) }
}
