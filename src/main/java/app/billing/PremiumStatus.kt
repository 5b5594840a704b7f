package app.billing

import com.revenuecat.purchases.CustomerInfo

/** The state of the user's subscription; Manage subscription colours and acts by its ordinal. */
enum class PremiumStatus { ACTIVE, GRACE_PERIOD, BILLING_ISSUE, CANCELLED, EXPIRED, NONE }

// The active entitlement, else the latest one, decides
fun CustomerInfo.getPremiumStatus(): PremiumStatus {
    val entitlement = entitlements.active.values.firstOrNull() ?: entitlements.all.values.firstOrNull()
    return when {
        entitlement == null -> PremiumStatus.NONE
        entitlement.billingIssueDetectedAt != null ->
            if (entitlement.isActive) PremiumStatus.GRACE_PERIOD else PremiumStatus.BILLING_ISSUE
        !entitlement.isActive -> PremiumStatus.EXPIRED
        !entitlement.willRenew -> PremiumStatus.CANCELLED
        else -> PremiumStatus.ACTIVE
    }
}
