// Stand-in for RevenueCat's customer info (billing is not rebuilt here): nothing is ever bought, so there are
// no entitlements and no purchased products, except one that a test grants itself (Purchases.grantEntitlement).
package com.revenuecat.purchases

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

// An entitlement that a test granted, bought in the Play Store and renewing until it expires
@Parcelize
data class GrantedEntitlement(val identifier: String, val expirationDate: Date) : Parcelable

@Parcelize
data class CustomerInfo(val originalAppUserId: String, val granted: List<GrantedEntitlement> = emptyList()) : Parcelable {
    val entitlements: EntitlementInfos
        get() = EntitlementInfos(granted.associate {
            it.identifier to EntitlementInfo(it.identifier, it.expirationDate.after(Date()), true, Store.PLAY_STORE, null)
        })
    val allPurchasedProductIds: Set<String> get() = emptySet()
    val latestExpirationDate: Date? get() = granted.maxOfOrNull { it.expirationDate }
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
