package app.billing

import app.models.User
import com.revenuecat.purchases.CustomerInfo

/**
 * History result pairing the purchase customer info with a local user.
 */
data class HistoryFoundWithNoActiveSub(
    override val customerInfo: CustomerInfo,
    val user: User
): HistoryResult
