// Stand-in for RevenueCat's customer info (billing is not rebuilt here): nothing was ever bought, so there
// are no entitlements and no purchased products.
package com.revenuecat.purchases

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomerInfo(val originalAppUserId: String) : Parcelable {
    val entitlements: EntitlementInfos get() = EntitlementInfos(emptyMap())
    val allPurchasedProductIds: Set<String> get() = emptySet()
    val latestExpirationDate: Date? get() = null
}

class EntitlementInfo(
    val identifier: String,
    val isActive: Boolean,
    val willRenew: Boolean,
    val store: Store,
    val billingIssueDetectedAt: Date?
)

class EntitlementInfos(val all: Map<String, EntitlementInfo>) {
    val active: Map<String, EntitlementInfo> get() = all.filterValues { it.isActive }
}

// Where an entitlement was bought
enum class Store { APP_STORE, PLAY_STORE, STRIPE, PROMOTIONAL, RC_BILLING, UNKNOWN_STORE }
