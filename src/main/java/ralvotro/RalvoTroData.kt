package ralvotro

/**
 * Prices and amount are display strings, used as given.
 */
data class RalvoTroData(
    val offerBenefits: List<String>,
    val offerAmount: String,
    val offerTitle: String,
    val offerDescription: String,
    val totalCountDownTimeInMillis: Long,
    val oldPrice: String,
    val discountedPrice: String,
)
