package com.callevel.videogen

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.core.content.IntentCompat
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import app.models.GenerateMode
import app.models.GenerateParams
import app.remote.ApiClient
import app.remote.RemoteSource
import com.callevel.videogen.AppDriver.awaitScreen
import com.callevel.videogen.AppDriver.navHost
import com.callevel.videogen.ui.main.MainActivity
import com.callevel.videogen.ui.onboarding.WelcomeFragment
import com.callevel.videogen.ui.progress.ProgressFragment
import com.callevel.videogen.ui.result.ResultFragment
import com.callevel.videogen.ui.result.report.ReportBottomSheetFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ProgressResultTest {

    @After
    fun close() = AppDriver.close()


    private lateinit var activity: MainActivity
    private lateinit var remote: RemoteSource

    @Before
    fun start() {
        activity = AppDriver.launch()
        val users = activity.awaitScreen<WelcomeFragment>(R.id.welcomeFragment).viewModel.value.localDataSource
        remote = RemoteSource(ApiClient.getInstance(users))
    }

    private fun generate(prompt: String): String = runBlocking {
        remote.submit(GenerateParams(prompt, null, GenerateMode.TEXT_TO_VIDEO)).getOrThrow().videoId!!
    }

    private fun openResultOf(prompt: String): Pair<String, ResultFragment> {
        val videoId = generate(prompt)
        activity.navHost().navController.navigate(R.id.progressFragment, bundleOf("videoId" to videoId))
        activity.awaitScreen<ProgressFragment>(R.id.progressFragment)
        val result = activity.awaitScreen<ResultFragment>(R.id.resultFragment)
        AppDriver.waitUntil("the prompt on Result") { result.binding.promptText.text.isNotEmpty() }
        return videoId to result
    }

    @Test
    fun progressEndsInResultShowingThePrompt() {
        val (videoId, result) = openResultOf("A lighthouse in a storm")
        assertEquals("A lighthouse in a storm", result.binding.promptText.text.toString())
        assertEquals(videoId, result.viewModel.videoId)
    }

    @Test
    fun shareSendsTheVideoFileThroughTheFileProvider() {
        val (videoId, result) = openResultOf("A kite over the sea")
        result.binding.shareButton.performClick()
        var shared: Intent? = null
        AppDriver.waitUntil("the share sheet") {
            shared = shadowOf(activity).nextStartedActivityForResult?.intent
            shared != null
        }
        val send = IntentCompat.getParcelableExtra(shared!!, Intent.EXTRA_INTENT, Intent::class.java)!!
        val video = IntentCompat.getParcelableExtra(send, Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("com.callevel.videogen.provider", video.authority)
        assertEquals("video_$videoId.mp4", video.lastPathSegment)
        assertTrue(java.io.File(activity.cacheDir, "videos/video_$videoId.mp4").length() > 0)
    }

    @Test
    fun deleteRemovesTheVideoAndReportFlagsIt() {
        val (reported, result) = openResultOf("A paper boat on a river")
        result.binding.reportButton.performClick()
        val sheets = { activity.navHost().childFragmentManager.fragments.filterIsInstance<ReportBottomSheetFragment>() }
        AppDriver.waitUntil("the report sheet") { sheets().singleOrNull()?.isResumed == true }
        sheets().single().requireDialog().findViewById<android.view.View>(R.id.reportButton).performClick()
        AppDriver.waitUntil("the report sheet to close") { sheets().isEmpty() }
        assertTrue(runBlocking { remote.getGeneratedVideos().getOrThrow() }.single { it.id == reported }.isFlagged)

        result.binding.deleteButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Once confirmed, delete cannot be tapped again, and download still can
        AppDriver.waitUntil("delete disabled") { !result.binding.deleteButton.isEnabled }
        assertTrue(result.binding.downloadButton.isEnabled)
        AppDriver.waitUntil("the deleted video to leave the user's videos") {
            runBlocking { remote.getGeneratedVideos().getOrThrow() }.none { it.id == reported }
        }
    }

    @Test
    fun statusCardShowsTheRunningGenerationAndItsSuccess() {
        val videoId = generate("Clouds over a mountain")
        val navController = activity.navHost().navController
        navController.navigate(R.id.progressFragment, bundleOf("videoId" to videoId))
        activity.awaitScreen<ProgressFragment>(R.id.progressFragment)
        navController.navigateUp()

        AppDriver.waitUntil("the card for the running generation") {
            activity.binding.card.isShown && activity.binding.primaryText.text == activity.getString(R.string.generation_card_creating)
        }
        AppDriver.waitUntil("the card for the finished generation") {
            activity.binding.primaryText.text == activity.getString(R.string.generation_card_ready)
        }
    }
}
