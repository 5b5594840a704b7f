package com.callevel.videogen

import androidx.core.content.IntentCompat
import app.paywall.PaywallActivityArgs
import app.paywall.Placement
import app.remote.ApiClient
import app.remote.RemoteSource
import com.callevel.videogen.AppDriver.awaitScreen
import com.callevel.videogen.AppDriver.navHost
import com.callevel.videogen.ui.generate.GenerateFragment
import com.callevel.videogen.ui.main.MainActivity
import com.callevel.videogen.ui.paywall.PaywallActivity
import com.callevel.videogen.ui.progress.ProgressFragment
import com.callevel.videogen.ui.studio.CategoryListAdapter
import com.callevel.videogen.ui.studio.StudioFragment
import com.callevel.videogen.ui.studio.assisted.evrerex.AssistedEvreRexGenerateFragment
import com.callevel.videogen.ui.studio.assisted.evrerex.EditPromptBottomSheetFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StudioTest {

    @After
    fun close() = AppDriver.close()

    private lateinit var remote: RemoteSource

    // Studio is the bottom bar's third tab
    private fun openStudio(): Pair<MainActivity, StudioFragment> {
        val activity = AppDriver.launch(onboardingDone = true)
        remote = RemoteSource(ApiClient.getInstance(activity.awaitScreen<GenerateFragment>(R.id.mainFragment).viewModel.generateHolder))
        activity.binding.bottomNavigationBar.selectedItemId = R.id.studioFragment
        val studio = activity.awaitScreen<StudioFragment>(R.id.studioFragment)
        AppDriver.waitUntil("the catalogue") { studio.binding.recyclerView.childCount > 0 }
        return activity to studio
    }

    private fun StudioFragment.item(position: Int) =
        binding.recyclerView.findViewHolderForAdapterPosition(position) as CategoryListAdapter.Holder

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
        AppDriver.waitUntil("the filled prompt") { evrerex.binding.edit.isEnabled }
        assertTrue(evrerex.binding.promptText.text.startsWith("a golden retriever "))

        evrerex.binding.edit.performClick()
        val videoId = activity.awaitScreen<ProgressFragment>(R.id.progressFragment).requireArguments().getString("videoId")
        val video = runBlocking { remote.listTemplates().getOrThrow() }.single { it.id == videoId }
        assertTrue(video.prompt, video.prompt.startsWith("a golden retriever "))
        assertFalse(video.prompt, "%" in video.prompt || "____" in video.prompt)
    }
}
