package com.callevel.videogen

import android.text.Spanned
import app.onboarding.LinkSpan
import com.callevel.videogen.AppDriver.awaitScreen
import com.callevel.videogen.AppDriver.currentDestination
import com.callevel.videogen.ui.whatsnew.WhatsNewFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.callevel.videogen.AppDriver.navHost
import com.callevel.videogen.ui.generate.GenerateFragment
import com.callevel.videogen.ui.onboarding.OnboardingFragment
import com.callevel.videogen.ui.onboarding.ReviewFragment
import com.callevel.videogen.ui.onboarding.WelcomeFragment
import com.callevel.videogen.ui.settings.LegalFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FirstRunTest {

    @After
    fun close() = AppDriver.close()


    @Test
    fun welcomeContinueLeadsThroughBothPagesToReview() {
        val activity = AppDriver.launch()
        activity.awaitScreen<WelcomeFragment>(R.id.welcomeFragment).binding.continueButton.performClick()

        val pages = activity.awaitScreen<OnboardingFragment>(R.id.onboardingFragment)
        assertEquals(0, pages.binding.pager.currentItem)
        pages.binding.continueButton.performClick()
        assertEquals(1, pages.binding.pager.currentItem)
        pages.binding.continueButton.performClick()

        activity.awaitScreen<ReviewFragment>(R.id.reviewFragment).binding.continueButton.performClick()

        val home = activity.awaitScreen<GenerateFragment>(R.id.mainFragment)
        assertTrue(home.viewModel.userRepository.hasDoneOnboarding)
        assertEquals(R.id.mainFragment, activity.navHost().navController.graph.startDestinationId)
    }

    @Test
    fun whatsNewShowsOnceWhenEnabledAndContinueClosesIt() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setDefaultsAsync(mapOf("isWhatsNewEnabled" to true))
        try {
            var activity = AppDriver.launch(onboardingDone = true)
            activity.awaitScreen<WhatsNewFragment>(R.id.whatsNewFragment).binding.continueButton.performClick()
            activity.awaitScreen<GenerateFragment>(R.id.mainFragment)

            AppDriver.close()
            activity = AppDriver.launch()
            activity.awaitScreen<GenerateFragment>(R.id.mainFragment)
            AppDriver.settle()
            assertEquals(R.id.mainFragment, activity.currentDestination())
        } finally {
            remoteConfig.setDefaultsAsync(mapOf("isWhatsNewEnabled" to false))
        }
    }

    @Test
    fun termsLinkOpensTheLegalPageWithTheTermsAddress() {
        val activity = AppDriver.launch()
        val welcome = activity.awaitScreen<WelcomeFragment>(R.id.welcomeFragment)
        val text = welcome.binding.welcomeText.text as Spanned
        val terms = text.getSpans(0, text.length, LinkSpan::class.java)
            .single { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() == "Terms of Service" }
        terms.onClick(welcome.binding.welcomeText)

        val legal = activity.awaitScreen<LegalFragment>(R.id.webViewFragment)
        assertEquals("https://legal.example/app/agreement/terms", shadowOf(legal.binding.webView).lastLoadedUrl)
    }
}
