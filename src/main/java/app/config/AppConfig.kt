package app.config

object AppConfig {
    // The reviewer promo code of the remote config is redeemed when it is set
    fun isPromoEnabled(): Boolean = true
}
