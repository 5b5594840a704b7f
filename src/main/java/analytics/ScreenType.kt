package analytics

internal enum class ScreenType(
    val pageName: String,
    val screenClass: String?
) : ScreenEvent {
    Home("home_page", "GenerateFragment"),
    History("history_page", "HistoryFragment"),
    Welcome("welcome_page", "WelcomeFragment"),
    Onboarding1("ob1_page", "OnboardingFragment"),
    Onboarding2("ob2_page", "OnboardingFragment"),
    Settings("settings_page", "SettingsFragment"),
    ManageSubscriptions("manage_sub_page", "ManageSubscriptionFragment"),
    HelpCenter("help_center_page", "HelpCenterFragment"),
    CancelSurvey("cancel_survey_page", "CancelSurveyFragment"),
    PaywallSubscriptions("paywall_subs", "SubscriptionsPaywallFragment"),
    Showcase("studio_page", "StudioFragment"),
    AssistedGenerateEvreRex("studio_evrerex_page", "AssistedEvreRexGenerateFragment"),
    AiHuggingVideo("studio_ai_hugging_page", "HuggingMakerFragment"),
    AssistedGenerateImg2Vid("studio_img2vid_page", "AssistedImg2VidGenerateFragment"),
    PaywallCredit("paywall_credit", "PaywallCreditFragment"),
    RalvoTro("paywall_flash_sale", "RalvoTroFragment"),
    PaywallCancelSurvey("paywall_cancel_flow", "PaywallCancelFragment"),
    Legal("legal_page", "LegalFragment"),
    Review("review_page", "ReviewFragment"),
    GenerationInProgress("progress_page", "ProgressFragment"),
    GenerationResult("video_result_page", "ResultFragment"),
    Splash("splash_page", "SplashFragment"),
    WhatsNew("whats_new_page", "WhatsNewFragment"),
    ;

    override val description: String
        get() = pageName
}
