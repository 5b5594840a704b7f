package app.paywall.cancel

/**
 * All fields are ready-to-show strings; the view model starts them empty.
 */
data class PaywallCancelData(
    val offerAmount: String,
    val offerTitle: String,
    val offerDescription: String,
    val oldPrice: String,
    val discountedPrice: String
)
