package app.paywall

import com.revenuecat.purchases.PurchasesError
import kotlinx.parcelize.Parcelize

/**
 * The result state that's triggered when an error occurs.
 *
 * @property error The [PurchasesError] that describes the failure.
 */
@Parcelize
public data class PaywallError(
    @JvmField
    public val error: PurchasesError,
) : PaywallResult() {
    /**
     * The label uses the result state's name rather than the class name.
     */
    override fun toString(): String = "Error(error=$error)"
}
