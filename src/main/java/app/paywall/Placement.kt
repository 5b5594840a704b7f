package app.paywall

/** Where a paywall is asked for; its id names the RevenueCat placement. */
interface PlanId {
    val id: String
    val isEnabled: Boolean
}

enum class Placement(override val id: String) : PlanId {
    AppLaunch("app_launch"),
    AfterPreview("after_preview"),
    Shortcut("shortcut"),
    OutOfCredits("out_of_credits"),
    GenerateButton("generate_button"),
    SettingsBanner("settings_banner"),
    CreditButton("credit_button"),
    ProButton("pro_button"),
    CancelOffer("cancel_offer");

    override val isEnabled: Boolean
        get() = true
}

// The paywall templates an offering can name in its metadata, in the order of their destinations
enum class PaywallTemplate(val id: String) {
    SUBSCRIPTION_LISTING("subscription_listing"),
    FLASH_SALE("flash_sale"),
    CREDITS("credits"),
    CANCEL_OFFER("cancel_offer")
}
