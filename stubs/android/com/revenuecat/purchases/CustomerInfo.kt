// Stand-in for RevenueCat's customer info (billing is not rebuilt here): nothing was ever bought, so there
// are no entitlements and no purchased products.
package com.revenuecat.purchases

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomerInfo(val originalAppUserId: String) : Parcelable {
    val entitlements: EntitlementInfos get() = EntitlementInfos(emptyMap())
    val allPurchasedProductIds: Set<String> get() = emptySet()
}

class EntitlementInfo(val identifier: String)

class EntitlementInfos(val active: Map<String, EntitlementInfo>)
