package com.callevel.videogen

import android.content.ClipboardManager
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.core.content.IntentCompat
import androidx.fragment.app.DialogFragment
import app.paywall.PaywallActivityArgs
import app.paywall.Placement
import app.billing.PremiumStatus
import app.models.SubscriptionSource
import com.callevel.videogen.ui.settings.managesub.ManageSubscriptionFragment
import com.callevel.videogen.AppDriver.awaitScreen
import com.callevel.videogen.AppDriver.navHost
import com.callevel.videogen.ui.generate.GenerateFragment
import com.callevel.videogen.ui.main.MainActivity
import com.callevel.videogen.ui.paywall.PaywallActivity
import com.callevel.videogen.ui.settings.LegalFragment
import com.callevel.videogen.ui.settings.SettingsFragment
import com.callevel.videogen.ui.settings.helpcenter.HelpCenterFragment
import com.callevel.videogen.ui.settings.language.LanguageChangeBottomSheet
import com.callevel.videogen.ui.settings.login.LoginBottomSheetFragment
import com.callevel.videogen.ui.settings.promo.PromoBottomSheetFragment
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @After
    fun close() = AppDriver.close()

    private fun openSettings(): Pair<MainActivity, SettingsFragment> {
        val activity = AppDriver.launch(onboardingDone = true)
        val home = activity.awaitScreen<GenerateFragment>(R.id.mainFragment)
        home.binding.menuButton.performClick()
        val settings = activity.awaitScreen<SettingsFragment>(R.id.main_navigation_settings)
        AppDriver.waitUntil("the user id") { settings.binding.settings.userIdText.text.isNotEmpty() }
        return activity to settings
    }

    private inline fun <reified S : DialogFragment> MainActivity.awaitSheet(): S {
        val sheets = { navHost().childFragmentManager.fragments.filterIsInstance<S>() }
        AppDriver.waitUntil("the ${S::class.simpleName}") { sheets().singleOrNull()?.isResumed == true }
        return sheets().single()
    }

    private fun MainActivity.sheetGone(sheet: DialogFragment) =
        navHost().childFragmentManager.fragments.none { it === sheet }

    @Test
    fun menuOpensSettingsWhoseRowsLeadOn() {
        val (activity, settings) = openSettings()
        assertEquals(settings.viewModel.user.value.id, settings.binding.settings.userIdText.text.toString())
        settings.binding.settings.secondaryButton.performClick()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        assertEquals(settings.viewModel.user.value.id, clipboard.primaryClip!!.getItemAt(0).text.toString())

        settings.binding.panel.container.performClick()
        val legal = activity.awaitScreen<LegalFragment>(R.id.webViewFragment)
        assertEquals("https://company.example/app/agreement/policy", legal.requireArguments().getString("url"))
        activity.onBackPressedDispatcher.onBackPressed()

        activity.awaitScreen<SettingsFragment>(R.id.main_navigation_settings).binding.sheet.helpCenterRow.performClick()
        activity.awaitScreen<HelpCenterFragment>(R.id.helpCenterFragment)
        activity.onBackPressedDispatcher.onBackPressed()

        activity.awaitScreen<SettingsFragment>(R.id.main_navigation_settings).binding.closeButton.performClick()
        val paywall = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(PaywallActivity::class.java.name, paywall.component?.className)
        assertEquals(Placement.SettingsBanner.id, IntentCompat.getParcelableExtra(paywall, "ARGS_EXTRA", PaywallActivityArgs::class.java)!!.placementId)
    }

    @Test
    fun signInWithEmailKeepsTheAccountOnlyForTheRightPassword() {
        val (activity, settings) = openSettings()
        settings.binding.header.actionButton.performClick()
        val sheet = activity.awaitSheet<LoginBottomSheetFragment>()
        val dialog = sheet.requireDialog()
        val submit = dialog.findViewById<View>(R.id.submitButton)
        dialog.findViewById<TextInputEditText>(R.id.emailInput).setText("reviewer@example.com")
        dialog.findViewById<TextInputEditText>(R.id.passwordInput).setText("wrong-pass")
        assertTrue(submit.isEnabled)
        submit.performClick()
        AppDriver.settle()
        assertTrue(!activity.sheetGone(sheet) && settings.viewModel.user.value.email == null)

        dialog.findViewById<TextInputEditText>(R.id.passwordInput).setText("review-pass")
        submit.performClick()
        AppDriver.waitUntil("the sheet to close") { activity.sheetGone(sheet) }
        AppDriver.waitUntil("the credits of the account") { settings.viewModel.user.value.membership.totalCredit == 50 }
        assertEquals("reviewer@example.com", settings.binding.body.userEmailText.text.toString())
    }

    @Test
    fun promoCodeIsRedeemedOnceKnown() {
        val (activity, settings) = openSettings()
        settings.binding.body.promoRow.performClick()
        val sheet = activity.awaitSheet<PromoBottomSheetFragment>()
        val input = sheet.requireDialog().findViewById<TextInputEditText>(R.id.promoInput)
        input.setText("NOSUCHCODE")
        sheet.binding!!.button.performClick()
        AppDriver.settle()
        assertTrue(!activity.sheetGone(sheet))

        val credits = settings.viewModel.user.value.membership.totalCredit
        input.setText("WELCOME5")
        sheet.binding!!.button.performClick()
        AppDriver.waitUntil("the sheet to close") { activity.sheetGone(sheet) }
        AppDriver.waitUntil("the new credits") { settings.viewModel.user.value.membership.totalCredit == credits + 5 }
    }

    @Test
    fun languageSheetAppliesThePickedLanguage() {
        val (activity, settings) = openSettings()
        settings.binding.body.languageRow.performClick()
        val dialog = activity.awaitSheet<LanguageChangeBottomSheet>().requireDialog()
        val apply = dialog.findViewById<View>(R.id.applyButton)
        assertFalse(apply.isEnabled)
        dialog.findViewById<RadioButton>(R.id.languageFinnish).isChecked = true
        apply.performClick()
        try {
            assertEquals("fi", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        } finally {
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
        }
    }

    @Test
    fun manageSubscriptionShowsAnUnpaidUserHasNoPlan() {
        val (activity, settings) = openSettings()
        settings.binding.header.root.performClick()
        val manage = activity.awaitScreen<ManageSubscriptionFragment>(R.id.manageSubscriptionFragment)
        AppDriver.waitUntil("the plan") { manage.binding.planName.text.isNotEmpty() }
        assertEquals(PremiumStatus.NONE.name, manage.binding.planName.text.toString())
        assertEquals(SubscriptionSource.GRANTED.name, manage.binding.storeText.text.toString())
        assertEquals(View.GONE, manage.binding.actionButton.visibility)
    }

    @Test
    fun restoreWithoutPurchasesSaysThereIsNone() {
        val (_, settings) = openSettings()
        settings.binding.header.input.performClick()
        AppDriver.waitUntil("the restore dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals(settings.getString(R.string.restore_none_message), message.text.toString())
    }
}
