package com.callevel.videogen

import android.graphics.Color
import androidx.core.content.IntentCompat
import app.models.GenerateMode
import app.models.GenerateParams
import app.paywall.PaywallActivityArgs
import app.paywall.Placement
import app.remote.ApiClient
import app.remote.RemoteSource
import app.prompt.CameraOption
import app.prompt.StyleOption
import com.callevel.videogen.AppDriver.awaitScreen
import com.callevel.videogen.AppDriver.cropThroughCropper
import com.callevel.videogen.AppDriver.madeImage
import com.callevel.videogen.AppDriver.navHost
import com.callevel.videogen.ui.generate.builder.PromptBuilderBottomSheetFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.callevel.videogen.ui.generate.GenerateFragment
import com.callevel.videogen.ui.main.MainActivity
import com.callevel.videogen.ui.paywall.PaywallActivity
import com.callevel.videogen.ui.progress.ProgressFragment
import com.callevel.videogen.ui.result.ResultFragment
import com.callevel.videogen.ui.settings.helpcenter.HelpCenterFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @After
    fun close() = AppDriver.close()

    private fun openHome(): Pair<MainActivity, GenerateFragment> {
        val activity = AppDriver.launch(onboardingDone = true)
        val home = activity.awaitScreen<GenerateFragment>(R.id.mainFragment)
        AppDriver.waitUntil("the credits") { home.binding.creditBalance.text.isNotEmpty() }
        return activity to home
    }

    private fun GenerateFragment.remote() = RemoteSource(ApiClient.getInstance(viewModel.userRepository))

    private fun generateFrom(activity: MainActivity, home: GenerateFragment, prompt: String): String {
        home.binding.editText.setText(prompt)
        home.binding.generateButton.performClick()
        return activity.awaitScreen<ProgressFragment>(R.id.progressFragment).requireArguments().getString("videoId")!!
    }

    @Test
    fun typedPromptStartsAVideoAndOpensItsProgress() {
        val (activity, home) = openHome()
        val videoId = generateFrom(activity, home, "A whale swimming through clouds")
        val video = runBlocking { home.remote().getGeneratedVideos().getOrThrow() }.single { it.id == videoId }
        assertEquals("A whale swimming through clouds", video.prompt)
    }

    @Test
    fun tryThisPromptOnResultBringsItBackToHome() {
        val (activity, home) = openHome()
        generateFrom(activity, home, "A tiny robot watering plants")
        val result = activity.awaitScreen<ResultFragment>(R.id.resultFragment)
        AppDriver.waitUntil("the prompt on Result") { result.binding.promptText.text.isNotEmpty() }

        result.binding.retryButton.performClick()
        val backHome = activity.awaitScreen<GenerateFragment>(R.id.mainFragment)
        AppDriver.waitUntil("the prompt on Home") { backHome.binding.editText.text.toString() == "A tiny robot watering plants" }
    }

    private fun openHomeWithACroppedImage(): Pair<MainActivity, GenerateFragment> {
        val (activity, home) = openHome()
        home.binding.promptFooter.performClick()
        home.binding.uploadButton.performClick()
        // The photo picker answers with an image made for the test
        activity.cropThroughCropper(activity.madeImage("picked.png", Color.TRANSPARENT, height = 48))
        return activity to home
    }

    @Test
    fun croppedImageIsUploadedAsImageToVideo() {
        val (activity, home) = openHomeWithACroppedImage()
        val videoId = generateFrom(activity, home, "Make the picture move")
        val video = runBlocking { home.remote().getGeneratedVideos().getOrThrow() }.single { it.id == videoId }
        assertNotNull(video.imageInput)
    }

    @Test
    fun anImageThatCannotBeReadIsReportedAndStaysPicked() {
        val (activity, home) = openHomeWithACroppedImage()
        activity.contentResolver.delete(home.viewModel.imageUri!!, null, null)

        home.binding.editText.setText("Make the picture move")
        home.binding.generateButton.performClick()
        AppDriver.waitUntil("the error") { AppDriver.allTexts(activity.window.decorView).any { it.startsWith("Couldn't start!") } }
        assertNotNull(home.viewModel.imageUri)
        assertTrue(runBlocking { home.remote().getGeneratedVideos().getOrThrow() }.isEmpty())
    }

    @Test
    fun withoutCreditsGenerateAsksForThePaywall() {
        val (activity, home) = openHome()
        runBlocking {
            while (home.remote().getUsage().getOrThrow().totalCredit > 1)
                home.remote().submit(GenerateParams("Use a credit", null, GenerateMode.TEXT_TO_VIDEO))
        }
        generateFrom(activity, home, "A snail racing a turtle on a beach at dawn")
        activity.onBackPressedDispatcher.onBackPressed()
        val back = activity.awaitScreen<GenerateFragment>(R.id.mainFragment)
        AppDriver.waitUntil("no credits") { back.binding.creditBalance.text == "0" }
        back.binding.editText.setText("One more video")
        back.binding.generateButton.performClick()

        val placements = mutableListOf<String?>()
        AppDriver.waitUntil("the paywall for the generate button") {
            generateSequence { shadowOf(activity).nextStartedActivityForResult }
                .filter { it.intent.component?.className == PaywallActivity::class.java.name }
                .mapTo(placements) {
                    IntentCompat.getParcelableExtra(it.intent, "ARGS_EXTRA", PaywallActivityArgs::class.java)!!.placementId
                }
            Placement.GenerateButton.id in placements
        }
    }

    @Test
    fun promptBuilderChoiceFillsHomesPrompt() {
        val (activity, home) = openHome()
        home.binding.stylesPresetsButton.performClick()
        val sheets = { activity.navHost().childFragmentManager.fragments.filterIsInstance<PromptBuilderBottomSheetFragment>() }
        AppDriver.waitUntil("the prompt builder") { sheets().singleOrNull()?.isResumed == true }
        val styles = sheets().single().requireDialog().findViewById<ChipGroup>(R.id.chipGroupStyles)
        (styles.getChildAt(1) as Chip).isChecked = true
        assertEquals(StyleOption.entries[1].label, home.viewModel.prompt)

        // Another group's chip adds its label, another style replaces the first, and unchecking takes a label out
        val cameras = sheets().single().requireDialog().findViewById<ChipGroup>(R.id.chipGroupCameras)
        (cameras.getChildAt(0) as Chip).isChecked = true
        (styles.getChildAt(2) as Chip).isChecked = true
        assertEquals("${CameraOption.entries[0].label}, ${StyleOption.entries[2].label}", home.viewModel.prompt)
        (cameras.getChildAt(0) as Chip).isChecked = false
        assertEquals(StyleOption.entries[2].label, home.viewModel.prompt)
    }

    @Test
    fun inspireFillsThePromptWithAnIdea() {
        val (_, home) = openHome()
        home.binding.inspireButton.performClick()
        assertTrue(home.binding.editText.text.isNotBlank())
        assertEquals(home.binding.editText.text.toString(), home.viewModel.prompt)
    }

    @Test
    fun helpShortcutOpensTheHelpCenter() {
        val activity = AppDriver.launch(onboardingDone = true, shortcutPage = "shortcut_help")
        activity.awaitScreen<HelpCenterFragment>(R.id.helpCenterFragment)
    }

    @Test
    fun exploreTapOpensResultInExploreMode() {
        val (activity, home) = openHome()
        AppDriver.waitUntil("the explore feed") { home.binding.exploreRecycler.childCount > 0 }
        home.binding.exploreRecycler.getChildAt(0).performClick()
        val result = activity.awaitScreen<ResultFragment>(R.id.resultFragment)
        assertTrue(result.viewModel.isExplore)
    }
}
