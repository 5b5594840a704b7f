package app.paywall

import com.revenuecat.purchases.CustomerInfo
import kotlinx.parcelize.Parcelize

/**
 * The result state that's triggered when the users purchase was successful.
 *
 * @property customerInfo The resulting [CustomerInfo] after the purchase.
 */
@Parcelize
public data class PaywallPurchased(
    @JvmField
    public val customerInfo: CustomerInfo,
) : PaywallResult() {
    /**
     * This follows the state-named toString style shared by the other PaywallResult subclasses.
     */
    override fun toString(): String = "Purchased(customerInfo=$customerInfo)"
}
