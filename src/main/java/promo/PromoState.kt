package promo

/** How redeeming a promo code ended. */
sealed interface PromoState

data class PromoError(val error: Throwable) : PromoState

data object PromoSuccess : PromoState
