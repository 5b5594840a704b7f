package app.billing

import com.revenuecat.purchases.PurchasesException

/**
 * Subscription state holding the purchase error behind the failure.
 */
data class Failed(
    val exception: PurchasesException
) : SubscriptionState
