package com.callevel.videogen

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.drawToBitmap
import com.callevel.videogen.AppDriver.currentDestination
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (not a test): `mvn -q test -Dtest=StartApp` launches the app as the launcher does, with
 * the backend stand-in running, lets the start-up work settle, prints the texts on screen and writes a
 * picture of the window to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val activity = AppDriver.launch()
        AppDriver.waitUntil("the start to settle") {
            activity.currentDestination() != R.id.splashFragment
        }
        // Let the screen finish its own start (videos, typed text) before it is read
        AppDriver.settle()
        val screen = activity.resources.getResourceEntryName(activity.currentDestination()!!)
        println("Screen: $screen")
        texts(activity.window.decorView).forEach { println("  $it") }
        val png = File("target/start.png")
        png.outputStream().use { activity.window.decorView.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Window picture: ${png.absolutePath}")
        AppDriver.close()
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
