package app.billing

import com.revenuecat.purchases.CustomerInfo

/**
 * History result carrying only customer info, with no user attached.
 */
data class NoPurchaseHistory(
    override val customerInfo: CustomerInfo
): HistoryResult
