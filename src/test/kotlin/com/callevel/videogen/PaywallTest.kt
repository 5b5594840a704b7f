package com.callevel.videogen

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import app.billing.PremiumStatus
import com.callevel.videogen.ui.settings.SettingsFragment
import com.callevel.videogen.ui.settings.managesub.ManageSubscriptionFragment
import com.callevel.videogen.ui.settings.managesub.survey.CancelSurveyFragment
import com.google.android.material.appbar.MaterialToolbar
import com.revenuecat.purchases.Purchases
import java.util.Date
import java.time.Duration
import android.widget.TextView
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.paywall.PaywallActivityArgs
import app.paywall.PaywallDismissed
import app.paywall.PaywallResult
import app.paywall.Placement
import com.callevel.videogen.AppDriver.awaitScreen
import com.callevel.videogen.ui.generate.GenerateFragment
import com.callevel.videogen.ui.paywall.PaywallActivity
import com.callevel.videogen.ui.paywall.cancel.PaywallCancelFragment
import com.callevel.videogen.ui.paywall.credits.PaywallCreditFragment
import com.callevel.videogen.ui.paywall.flashsale.RalvoTroFragment
import com.callevel.videogen.ui.paywall.subscriptions.SubscriptionsPaywallFragment
import com.callevel.videogen.ui.settings.LegalFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PaywallTest {

    private var paywall: ActivityController<PaywallActivity>? = null

    @After
    fun close() {
        paywall?.pause()?.stop()?.destroy()
        AppDriver.close()
    }

    // Opens the paywall the way the app asks for it: the request the screen started, run as the system would
    private fun open(request: Intent): PaywallActivity =
        Robolectric.buildActivity(PaywallActivity::class.java, request).setup().also { paywall = it }.get()

    private fun openFor(placement: Placement): PaywallActivity {
        AppDriver.launch(onboardingDone = true).awaitScreen<GenerateFragment>(R.id.mainFragment)
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        return open(Intent(context, PaywallActivity::class.java)
            .putExtra("ARGS_EXTRA", PaywallActivityArgs("default", placement.id)))
    }

    private inline fun <reified F : Fragment> PaywallActivity.awaitTemplate(): F {
        val host = supportFragmentManager.findFragmentById(R.id.container_fragment) as NavHostFragment
        AppDriver.waitUntil("the ${F::class.simpleName}") {
            (host.childFragmentManager.primaryNavigationFragment as? F)?.isResumed == true
        }
        return host.childFragmentManager.primaryNavigationFragment as F
    }

    private fun PaywallActivity.result(): PaywallResult? = shadowOf(this).resultIntent
        ?.let { IntentCompat.getParcelableExtra(it, "RESULT_EXTRA", PaywallResult::class.java) }

    @Test
    fun subscriptionsPaywallShowsItsPackagesAndATapSelectsOne() {
        // The placement Home asks for when the user has no credits left
        val template = openFor(Placement.GenerateButton).awaitTemplate<SubscriptionsPaywallFragment>()
        AppDriver.waitUntil("the packages") { template.binding.packages.childCount == 2 }
        assertEquals("Unlock VideoGen Pro", template.binding.titleText.text.toString())
        val texts = AppDriver.allTexts(template.binding.root)
        assertTrue(texts.toString(), texts.containsAll(listOf("Unlimited video ideas", "Weekly", "\$4.99", "Yearly", "\$49.99", "\$0.96")))

        // The yearly plan is recommended; a tap picks the weekly one
        assertEquals("\$rc_annual", template.subscriptionsViewModel.selectedPackage?.identifier)
        template.binding.packages.getChildAt(0).performClick()
        assertEquals("\$rc_weekly", template.subscriptionsViewModel.selectedPackage?.identifier)
        AppDriver.waitUntil("the weekly plan marked") { template.packageAdapter.currentList[0].isSelected }
        assertFalse(template.packageAdapter.currentList[1].isSelected)

        template.binding.closeButton.performClick()
        assertTrue(paywall!!.get().isFinishing)
        assertEquals(PaywallDismissed, paywall!!.get().result())
    }

    @Test
    fun purchaseIsRefusedAndRestoreFindsNothing() {
        val activity = openFor(Placement.SettingsBanner)
        val template = activity.awaitTemplate<SubscriptionsPaywallFragment>()
        AppDriver.waitUntil("the packages") { template.binding.packages.childCount == 2 }

        template.binding.purchaseButton.performClick()
        AppDriver.waitUntil("the store's refusal") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(activity.getString(R.string.paywall_dialog_message),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        ShadowDialog.getLatestDialog().dismiss()
        assertFalse(activity.isFinishing)

        template.binding.restorePurchasesButton.performClick()
        AppDriver.waitUntil("the restore dialog") {
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text == activity.getString(2132017569)
        }
        assertFalse(activity.isFinishing)

        template.binding.termsText.performClick()
        val legal = activity.awaitTemplate<LegalFragment>()
        assertEquals("https://company.example/app/agreement/terms", legal.requireArguments().getString("url"))
    }

    @Test
    fun flashSaleCountsDownAndClosesAtZero() {
        val activity = openFor(Placement.AppLaunch)
        val template = activity.awaitTemplate<RalvoTroFragment>()
        AppDriver.waitUntil("the offer") { template.binding.priceText.text.toString() == "\$24.99" }
        assertEquals(activity.getString(2132017576, "\$49.99"), template.binding.priceNoteText.text.toString())
        assertEquals("50% of the price", template.binding.headlineText.text.toString())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals("03", template.binding.minutesText.text.toString())
        assertFalse(activity.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4))
        assertEquals("00" to "00", template.binding.minutesText.text.toString() to template.binding.secondsText.text.toString())
        assertTrue(activity.isFinishing)
        assertEquals(PaywallDismissed, activity.result())
    }

    @Test
    fun creditsPaywallShowsThreePacksAndATapMovesTheSelection() {
        val activity = openFor(Placement.CreditButton)
        val template = activity.awaitTemplate<PaywallCreditFragment>()
        val packs = template.binding.packs
        AppDriver.waitUntil("the packs") { packs.primaryText.text.isNotEmpty() }
        assertEquals(listOf("10 credits", "50 credits", "100 credits"), listOf(packs.leadingView, packs.middleView, packs.primaryText).map { it.text.toString() })
        assertEquals(listOf("\$2.99", "\$9.99", "\$16.99"), listOf(packs.leadingDetailView, packs.middleDetailView, packs.secondaryText).map { it.text.toString() })
        val unselected = packs.middleCard.strokeColor
        val selected = packs.leadingCard.strokeColor
        assertTrue(selected != unselected)

        packs.middleCard.performClick()
        AppDriver.waitUntil("the middle pack outlined") { packs.middleCard.strokeColor != unselected }
        assertEquals(selected, packs.middleCard.strokeColor)
        assertEquals(unselected, packs.leadingCard.strokeColor)
    }

    @Test
    fun cancelOfferShowsItsOldAndDiscountedPrice() {
        val activity = openFor(Placement.CancelOffer)
        val template = activity.awaitTemplate<PaywallCancelFragment>()
        AppDriver.waitUntil("the offer") { template.binding.priceText.text.isNotEmpty() }
        assertEquals("\$9.99", template.binding.restoreText.text.toString())
        assertEquals(activity.getString(2132017555, "\$4.99"), template.binding.priceText.text.toString())
        assertEquals("Before you go", template.binding.titleText.text.toString())
    }

    @Test
    fun subscriberGoesThroughTheCancelSurveyToTheCancelOffer() {
        val activity = AppDriver.launch(onboardingDone = true)
        val home = activity.awaitScreen<GenerateFragment>(R.id.mainFragment)
        Purchases.sharedInstance.grantEntitlement("pro", Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000))
        home.binding.menuButton.performClick()
        activity.awaitScreen<SettingsFragment>(R.id.main_navigation_settings).binding.header.root.performClick()
        var manage = activity.awaitScreen<ManageSubscriptionFragment>(R.id.manageSubscriptionFragment)
        AppDriver.waitUntil("the plan") { manage.binding.planName.text.isNotEmpty() }
        assertEquals(PremiumStatus.ACTIVE.name, manage.binding.planName.text.toString())
        assertTrue(manage.binding.expiresText.text.isNotEmpty())

        // Back from the survey's first page leaves it
        manage.binding.actionButton.performClick()
        var survey = activity.awaitScreen<CancelSurveyFragment>(R.id.cancelSurveyFragment)
        survey.binding.toolbar.navigationButton().performClick()
        manage = activity.awaitScreen(R.id.manageSubscriptionFragment)
        // So does the system's back
        manage.binding.actionButton.performClick()
        activity.awaitScreen<CancelSurveyFragment>(R.id.cancelSurveyFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        manage = activity.awaitScreen(R.id.manageSubscriptionFragment)

        manage.binding.actionButton.performClick()
        survey = activity.awaitScreen(R.id.cancelSurveyFragment)
        survey.binding.continueButton.performClick()
        assertEquals(1, survey.binding.pager.currentItem)
        survey.binding.toolbar.navigationButton().performClick()
        assertEquals(0, survey.binding.pager.currentItem)
        survey.binding.continueButton.performClick()
        survey.binding.continueButton.performClick()

        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Placement.CancelOffer.id,
            IntentCompat.getParcelableExtra(request.intent, "ARGS_EXTRA", PaywallActivityArgs::class.java)!!.placementId)
        val offer = open(request.intent)
        val template = offer.awaitTemplate<PaywallCancelFragment>()
        AppDriver.waitUntil("the offer's prices") { template.binding.priceText.text.isNotEmpty() }
        assertEquals("\$9.99", template.binding.restoreText.text.toString())

        template.binding.closeButton.performClick()
        shadowOf(activity).receiveResult(request.intent, shadowOf(offer).resultCode, shadowOf(offer).resultIntent)
        activity.awaitScreen<ManageSubscriptionFragment>(R.id.manageSubscriptionFragment)
    }

    private fun MaterialToolbar.navigationButton(): View =
        (0 until childCount).map(::getChildAt).first { it is ImageButton }
}
