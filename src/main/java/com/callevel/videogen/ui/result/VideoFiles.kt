package com.callevel.videogen.ui.result

import android.content.ContentValues
import android.os.Environment
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import app.models.Video
import java.io.File
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

val Video.fileName: String get() = "video_$id.$format"

val Video.format: String get() = "mp4"

/** Downloads a video into the app's cache (where the file provider shares it from); null when it cannot. */
suspend fun Fragment.fetchVideoFile(url: String, fileName: String, format: String): File? = withContext(Dispatchers.IO) {
    runCatching {
        val file = File(File(requireContext().cacheDir, "videos").apply { mkdirs() }, fileName)
        URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        file
    }.getOrNull()
}

/** Copies a file into the public Downloads collection (API 29 and later). */
suspend fun Fragment.saveToMediaStore(file: File, mimeType: String, name: String) = withContext(Dispatchers.IO) {
    val resolver = requireContext().contentResolver
    val values = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, name)
        put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
    }
    val uri = checkNotNull(resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values))
    checkNotNull(resolver.openOutputStream(uri)).use { output -> file.inputStream().use { it.copyTo(output) } }
}

/** Copies a file into a public directory (before API 29). */
@Suppress("DEPRECATION")
suspend fun Fragment.saveToDirectory(file: File, mimeType: String, name: String, directory: String) = withContext(Dispatchers.IO) {
    val target = File(Environment.getExternalStoragePublicDirectory(directory).apply { mkdirs() }, name)
    file.copyTo(target, overwrite = true)
}
