package com.callevel.videogen

import android.app.Activity
import android.content.ContentProvider
import android.graphics.Bitmap
import android.net.Uri
import com.callevel.videogen.ui.cropper.CropImageActivity
import java.io.File
import org.junit.Assert.assertEquals
import android.content.Intent
import android.content.pm.PackageManager
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import app.preferences.PreferencesRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import backend.BackendServer
import com.callevel.videogen.ui.main.MainActivity
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Starts the app the way the launcher does, against the backend stand-in, and waits on it. */
object AppDriver {

    private var controller: ActivityController<MainActivity>? = null

    fun launch(onboardingDone: Boolean = false, shortcutPage: String? = null): MainActivity {
        BackendServer.ensureStarted()
        if (onboardingDone) markOnboardingDone()
        startContentProviders()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.callevel.videogen", MainActivity::class.java.name)
            .apply { if (shortcutPage != null) putExtra("shortcut_page", shortcutPage) }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { controller = it }.get()
    }

    /** Closes the app as the system does when its task goes, so its players stop before the next test. */
    fun close() {
        controller?.pause()?.stop()?.destroy()
        controller = null
    }

    /** The app loses the foreground for a moment, as under a system dialog, and gets it back. */
    fun pauseAndResume() {
        controller?.pause()?.resume()
    }

    // A user who went through the onboarding before: the flag the app keeps in its settings file
    private fun markOnboardingDone() = runBlocking {
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val settings = PreferenceDataStoreFactory.create(scope = scope) {
            RuntimeEnvironment.getApplication().preferencesDataStoreFile("settings")
        }
        PreferencesRepository(settings).setOnboarding(true)
        scope.coroutineContext.job.cancelAndJoin()
    }

    // The platform creates the content providers of the manifest (Facebook's SDK starts in one) before the app runs
    private fun startContentProviders() {
        val context = RuntimeEnvironment.getApplication()
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS)
        info.providers.orEmpty().forEach { provider ->
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(provider.name) as Class<ContentProvider>).create(provider)
        }
    }

    /** Runs the main looper (and lets background work go on) until [condition] holds. */
    fun waitUntil(what: String, timeoutMillis: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("Timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /** Lets the app run on for a while (its screens finish their own start). */
    fun settle(millis: Long = 2_000) {
        repeat((millis / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /** Answers the cropper that the app just asked for: the photo picker gives [image], the crop button crops it. */
    fun MainActivity.cropThroughCropper(image: File) {
        val cropRequest = shadowOf(this).nextStartedActivityForResult
        assertEquals(CropImageActivity::class.java.name, cropRequest.intent.component?.className)
        val cropper = Robolectric.buildActivity(CropImageActivity::class.java, cropRequest.intent).setup().get()
        val picker = shadowOf(cropper).nextStartedActivityForResult
        shadowOf(cropper).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        waitUntil("the picked image in the cropper") { cropper.binding.cropImageView.imageUri != null }
        cropper.binding.cropButton.performClick()
        waitUntil("the crop") { cropper.isFinishing }
        shadowOf(this).receiveResult(cropRequest.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
    }

    /** A picture made for the test, in one colour. */
    fun MainActivity.madeImage(name: String, color: Int, width: Int = 64, height: Int = 64): File =
        File(cacheDir, name).apply {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

    /** Every text shown in [view] and the views inside it. */
    fun allTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { allTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun MainActivity.navHost(): NavHostFragment =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    fun MainActivity.currentDestination(): Int? = navHost().navController.currentDestination?.id

    fun MainActivity.currentScreen(): Fragment? = navHost().childFragmentManager.primaryNavigationFragment

    /** Waits for [destination] and returns its fragment. */
    inline fun <reified F : Fragment> MainActivity.awaitScreen(destination: Int): F {
        waitUntil("destination ${resources.getResourceEntryName(destination)}") {
            currentDestination() == destination && currentScreen() is F && currentScreen()!!.isResumed
        }
        return currentScreen() as F
    }
}
