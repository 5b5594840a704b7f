package analytics

import java.math.BigDecimal
import java.util.Currency

/**
 * Currency limits values to ISO 4217 codes, and BigDecimal keeps the price exact.
 */
data class PurchaseEvent(
    val productId: String,
    val currency: Currency,
    val price: BigDecimal
) : AnalyticsEvent2 {
    override val description
        get() = ""
}
