package app.assisted.img2vid

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.bumptech.glide.Glide
import java.io.File

// The picked image as a JPEG in the cache, the way Home prepares its upload; not on the main thread
internal fun prepareInputFile(context: Context, uri: Uri): File {
    val target = Glide.with(context).asBitmap().load(uri).submit()
    // The loaded bitmap goes back to Glide's pool once the JPEG is written
    return try {
        writeJpeg(target.get(), File(context.cacheDir, "img2vid_input.jpeg"))
    } finally {
        Glide.with(context).clear(target)
    }
}

internal fun writeJpeg(bitmap: Bitmap, file: File): File =
    file.apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) } }
