package com.callevel.videogen

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.IntentCompat
import app.models.GenerateMode
import app.models.GenerateParams
import app.paywall.PaywallActivityArgs
import app.paywall.PaywallRestored
import com.revenuecat.purchases.CustomerInfo
import app.models.Video
import app.paywall.Placement
import app.remote.ApiClient
import app.remote.RemoteSource
import com.callevel.videogen.AppDriver.awaitScreen
import com.callevel.videogen.AppDriver.cropThroughCropper
import com.callevel.videogen.AppDriver.madeImage
import com.callevel.videogen.AppDriver.navHost
import com.callevel.videogen.ui.generate.GenerateFragment
import com.callevel.videogen.ui.main.MainActivity
import com.callevel.videogen.ui.paywall.PaywallActivity
import com.callevel.videogen.ui.settings.SettingsFragment
import com.callevel.videogen.ui.studio.CategoryListAdapter
import com.callevel.videogen.ui.studio.StudioFragment
import com.callevel.videogen.ui.studio.assisted.evrerex.AssistedEvreRexGenerateFragment
import com.callevel.videogen.ui.studio.assisted.evrerex.EditPromptBottomSheetFragment
import com.callevel.videogen.ui.studio.assisted.img2vid.AssistedImg2VidGenerateFragment
import com.callevel.videogen.ui.studio.hugging.HuggingMakerFragment
import java.net.URL
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StudioTest {

    @After
    fun close() = AppDriver.close()

    private lateinit var remote: RemoteSource

    // Studio is the bottom bar's third tab
    private fun openStudio(relaunch: Boolean = false): Pair<MainActivity, StudioFragment> {
        val activity = AppDriver.launch(onboardingDone = !relaunch)
        remote = RemoteSource(ApiClient.getInstance(activity.awaitScreen<GenerateFragment>(R.id.mainFragment).viewModel.userRepository))
        activity.binding.bottomNavigationBar.selectedItemId = R.id.studioFragment
        val studio = activity.awaitScreen<StudioFragment>(R.id.studioFragment)
        AppDriver.waitUntil("the catalogue") { studio.binding.recyclerView.childCount > 0 }
        return activity to studio
    }

    private fun StudioFragment.item(position: Int): CategoryListAdapter.Holder {
        binding.recyclerView.scrollToPosition(position)
        AppDriver.waitUntil("the category at $position") { binding.recyclerView.findViewHolderForAdapterPosition(position) != null }
        return binding.recyclerView.findViewHolderForAdapterPosition(position) as CategoryListAdapter.Holder
    }

    @Test
    fun studioListsTheToolsWithTheCreditsAndProAsksForThePaywall() {
        val (activity, studio) = openStudio()
        val categories = (studio.binding.recyclerView.adapter as CategoryListAdapter).currentList
        assertEquals(listOf("EvreRex", "Image to Video", "AI Hugging"), categories.map { it.name })
        assertEquals("EvreRex", studio.item(0).title.text.toString())
        assertEquals("Turn a few words into a cinematic clip", studio.item(0).description.text.toString())
        val credits = runBlocking { remote.getUsage().getOrThrow().totalCredit }
        AppDriver.waitUntil("the credits") { studio.binding.creditsText.text.toString() == credits.toString() }

        studio.binding.premiumView.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PaywallActivity::class.java.name, request.intent.component?.className)
        val args = IntentCompat.getParcelableExtra(request.intent, "ARGS_EXTRA", PaywallActivityArgs::class.java)!!
        assertEquals(Placement.ProButton.id, args.placementId)
    }

    @Test
    fun evreRexFillsTheEmptyPlaceholderFromTheSheetAndGeneratesThatPrompt() {
        val (activity, studio) = openStudio()
        studio.item(0).openButton.performClick()
        val evrerex = activity.awaitScreen<AssistedEvreRexGenerateFragment>(R.id.assistedEvreRexGenerateFragment)
        AppDriver.waitUntil("the prompt") { evrerex.binding.promptText.text.isNotEmpty() }
        assertEquals("EvreRex", evrerex.binding.toolbar.title.toString())
        assertFalse(evrerex.binding.edit.isEnabled)

        // With an empty placeholder left, generate opens the sheet for it
        evrerex.binding.edit.performClick()
        val sheets = { activity.navHost().childFragmentManager.fragments.filterIsInstance<EditPromptBottomSheetFragment>() }
        AppDriver.waitUntil("the edit sheet") { sheets().singleOrNull()?.isResumed == true }
        val dialog = sheets().single().requireDialog()
        dialog.findViewById<TextInputEditText>(R.id.editPromptText).setText("a golden retriever")
        dialog.findViewById<MaterialButton>(R.id.editPromptSaveButton).performClick()
        activity.awaitScreen<AssistedEvreRexGenerateFragment>(R.id.assistedEvreRexGenerateFragment)
        AppDriver.waitUntil("the filled prompt") { evrerex.binding.edit.isEnabled }
        assertTrue(evrerex.binding.promptText.text.startsWith("a golden retriever "))

        val video = activity.generateWith(evrerex.binding.edit)
        assertTrue(video.prompt, video.prompt.startsWith("a golden retriever "))
        assertFalse(video.prompt, "%" in video.prompt || "____" in video.prompt)

        // The spent credit shows once the user is back on the tool
        val credits = runBlocking { remote.getUsage().getOrThrow().totalCredit }
        activity.navHost().navController.popBackStack(R.id.assistedEvreRexGenerateFragment, false)
        val back = activity.awaitScreen<AssistedEvreRexGenerateFragment>(R.id.assistedEvreRexGenerateFragment)
        AppDriver.waitUntil("the credits after generating") { back.binding.button.text.toString() == credits.toString() }
    }

    // Progress moves on to Result by itself once the video is made, so the video is caught as Progress opens
    private fun MainActivity.generateWith(generateButton: View): Video {
        var videoId: String? = null
        navHost().navController.addOnDestinationChangedListener { _, destination, arguments ->
            if (destination.id == R.id.progressFragment) videoId = arguments?.getString("videoId")
        }
        generateButton.performClick()
        AppDriver.waitUntil("the new video's progress") { videoId != null }
        return runBlocking { remote.getGeneratedVideos().getOrThrow() }.single { it.id == videoId }
    }

    private fun openImageToVideo(relaunch: Boolean = false): Pair<MainActivity, AssistedImg2VidGenerateFragment> {
        val (activity, studio) = openStudio(relaunch)
        studio.item(1).openButton.performClick()
        return activity to activity.awaitScreen<AssistedImg2VidGenerateFragment>(R.id.assistedImg2VidGenerateFragment)
    }

    // The photo picker answers with an image made for the test
    private fun MainActivity.pickImage(img2vid: AssistedImg2VidGenerateFragment) {
        img2vid.binding.addImageCard.performClick()
        val picker = shadowOf(this).nextStartedActivityForResult
        shadowOf(this).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(madeImage("photo.png", Color.GREEN))))
        AppDriver.waitUntil("generate enabled by the image") { img2vid.binding.generateButton.isEnabled }
    }

    @Test
    fun imageToVideoSendsThePickedImageWithTheTypedPrompt() {
        val (activity, img2vid) = openImageToVideo()
        // No image yet: generate is disabled, and a tap on it focuses the prompt instead
        AppDriver.waitUntil("the credits") { img2vid.binding.creditText.text.isNotEmpty() }
        assertFalse(img2vid.binding.generateButton.isEnabled)
        img2vid.binding.generateButton.performClick()
        assertTrue(img2vid.binding.promptInput.hasFocus())

        activity.pickImage(img2vid)
        img2vid.binding.promptInput.setText("waves crashing")

        val video = activity.generateWith(img2vid.binding.generateButton)
        assertEquals("waves crashing", video.prompt)
        assertNotNull(video.imageInput)
    }

    @Test
    fun aPaywallClosedWithoutBuyingDropsTheGenerationItWasOpenedFor() {
        openStudio()
        runBlocking { while (remote.getUsage().getOrThrow().totalCredit > 0) remote.submit(GenerateParams("Use a credit", null, GenerateMode.TEXT_TO_VIDEO)) }
        AppDriver.close()
        val (activity, img2vid) = openImageToVideo(relaunch = true)
        AppDriver.waitUntil("no credits") { img2vid.binding.creditText.text.toString() == "0" }
        activity.pickImage(img2vid)
        img2vid.binding.generateButton.performClick()
        activity.answerPaywall(Activity.RESULT_CANCELED, null)

        // Credits bought later from the credits button start no generation
        val userId = img2vid.viewModel.localDataSource.user.id
        runBlocking { remote.updateAccount("WELCOME5", userId).getOrThrow() }
        img2vid.binding.creditText.performClick()
        activity.answerPaywall(Activity.RESULT_OK, PaywallActivity.buildResultIntent(PaywallRestored(CustomerInfo(userId))))
        AppDriver.settle()
        assertEquals(R.id.assistedImg2VidGenerateFragment, activity.navHost().navController.currentDestination?.id)
        assertEquals(0, runBlocking { remote.getGeneratedVideos().getOrThrow() }.count { it.imageInput != null })
    }

    private fun MainActivity.answerPaywall(resultCode: Int, data: Intent?) {
        var request: Intent? = null
        AppDriver.waitUntil("the paywall") { request = shadowOf(this).nextStartedActivityForResult?.intent; request != null }
        assertEquals(PaywallActivity::class.java.name, request!!.component?.className)
        shadowOf(this).receiveResult(request, resultCode, data)
    }

    @Test
    fun aPromptTheModerationRefusesShowsItsDialogWhichLeadsToSupport() {
        val (activity, img2vid) = openImageToVideo()
        activity.pickImage(img2vid)
        img2vid.binding.promptInput.setText("a scene of violence")
        img2vid.binding.generateButton.performClick()
        AppDriver.waitUntil("the moderation dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.moderation_error_title),
            dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertTrue(runBlocking { remote.getGeneratedVideos().getOrThrow() }.isEmpty())

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        activity.awaitScreen<SettingsFragment>(R.id.main_navigation_settings)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun huggingJoinsTheTwoCroppedPhotosIntoOneImage() {
        val (activity, studio) = openStudio()
        studio.item(2).openButton.performClick()
        val hugging = activity.awaitScreen<HuggingMakerFragment>(R.id.huggingMaker)
        hugging.binding.firstPickButton.performClick()
        activity.cropThroughCropper(activity.madeImage("first.png", Color.RED))
        AppDriver.settle(500)
        assertFalse(hugging.binding.generateButton.isEnabled)
        hugging.binding.secondPickButton.performClick()
        activity.cropThroughCropper(activity.madeImage("second.png", Color.BLUE))
        AppDriver.waitUntil("generate enabled by the second photo") { hugging.binding.generateButton.isEnabled }
        val video = activity.generateWith(hugging.binding.generateButton)
        assertEquals("Two people hug warmly", video.prompt)
        // One image: the first photo on the left, the second on the right
        val joined = URL(video.imageInput).openStream().use { BitmapFactory.decodeStream(it) }
        assertEquals(2 * joined.height, joined.width)
        val left = joined.getPixel(joined.width / 4, joined.height / 2)
        val right = joined.getPixel(3 * joined.width / 4, joined.height / 2)
        assertTrue(Color.red(left) > 200 && Color.blue(left) < 60)
        assertTrue(Color.blue(right) > 200 && Color.red(right) < 60)
    }
}
