package analytics

import com.callevel.videogen.ui.generate.GenerateFragment
import com.callevel.videogen.ui.history.HistoryFragment
import com.callevel.videogen.ui.onboarding.OnboardingFragment
import com.callevel.videogen.ui.paywall.cancel.PaywallCancelFragment
import com.callevel.videogen.ui.paywall.flashsale.RalvoTroFragment
import com.callevel.videogen.ui.paywall.credits.PaywallCreditFragment
import com.callevel.videogen.ui.paywall.subscriptions.SubscriptionsPaywallFragment
import com.callevel.videogen.ui.onboarding.ReviewFragment
import com.callevel.videogen.ui.onboarding.WelcomeFragment
import com.callevel.videogen.ui.progress.ProgressFragment
import com.callevel.videogen.ui.result.ResultFragment
import com.callevel.videogen.ui.settings.LegalFragment
import com.callevel.videogen.ui.settings.SettingsFragment
import com.callevel.videogen.ui.settings.helpcenter.HelpCenterFragment
import com.callevel.videogen.ui.settings.managesub.ManageSubscriptionFragment
import com.callevel.videogen.ui.settings.managesub.survey.CancelSurveyFragment
import com.callevel.videogen.ui.splash.SplashFragment
import com.callevel.videogen.ui.studio.StudioFragment
import com.callevel.videogen.ui.studio.assisted.img2vid.AssistedImg2VidGenerateFragment
import com.callevel.videogen.ui.studio.assisted.evrerex.AssistedEvreRexGenerateFragment
import com.callevel.videogen.ui.studio.hugging.HuggingMakerFragment
import com.callevel.videogen.ui.whatsnew.WhatsNewFragment

/**
 * Each constant is itself a ScreenEvent, so it can be passed straight to trackEvent. pageName, not
 * the constant name, is what gets reported. For example, RalvoTro is sent as "paywall_flash_sale".
 * Renaming a pageName starts a new screen in reports.
 */
internal enum class ScreenType(
    val pageName: String,
    val screenClass: String?
) : ScreenEvent {
    /**
     * The reported class is GenerateFragment, although the page is named "home_page".
     */
    Home("home_page", GenerateFragment::class.simpleName),
    History("history_page", HistoryFragment::class.simpleName),
    Welcome("welcome_page", WelcomeFragment::class.simpleName),
    /**
     * Onboarding1 and Onboarding2 share OnboardingFragment, so only "ob1_page" and "ob2_page" tell
     * them apart in reports.
     */
    Onboarding1("ob1_page", OnboardingFragment::class.simpleName),
    Onboarding2("ob2_page", OnboardingFragment::class.simpleName),
    Settings("settings_page", SettingsFragment::class.simpleName),
    ManageSubscriptions("manage_sub_page", ManageSubscriptionFragment::class.simpleName),
    HelpCenter("help_center_page", HelpCenterFragment::class.simpleName),
    CancelSurvey("cancel_survey_page", CancelSurveyFragment::class.simpleName),
    PaywallSubscriptions("paywall_subs", SubscriptionsPaywallFragment::class.simpleName),
    Showcase("studio_page", StudioFragment::class.simpleName),
    AssistedGenerateEvreRex("studio_evrerex_page", AssistedEvreRexGenerateFragment::class.simpleName),
    AiHuggingVideo("studio_ai_hugging_page", HuggingMakerFragment::class.simpleName),
    AssistedGenerateImg2Vid("studio_img2vid_page", AssistedImg2VidGenerateFragment::class.simpleName),
    PaywallCredit("paywall_credit", PaywallCreditFragment::class.simpleName),
    RalvoTro("paywall_flash_sale", RalvoTroFragment::class.simpleName),
    PaywallCancelSurvey("paywall_cancel_flow", PaywallCancelFragment::class.simpleName),
    Legal("legal_page", LegalFragment::class.simpleName),
    Review("review_page", ReviewFragment::class.simpleName),
    GenerationInProgress("progress_page", ProgressFragment::class.simpleName),
    GenerationResult("video_result_page", ResultFragment::class.simpleName),
    Splash("splash_page", SplashFragment::class.simpleName),
    WhatsNew("whats_new_page", WhatsNewFragment::class.simpleName),
    ;

    /**
     * Uses the same value that is reported as the screen name.
     */
    override val description: String
        get() = pageName
}
