// Stand-in for RevenueCat's offerings and purchases (billing is not rebuilt here): no store is reached, so
// there are no offerings, a purchase fails with a store problem, and a restore or a look at the customer finds no purchases.
package com.revenuecat.purchases

import android.app.Activity
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction

enum class PackageType { CUSTOM, ANNUAL, MONTHLY, WEEKLY, UNKNOWN }

class Package(val identifier: String, val packageType: PackageType, val product: StoreProduct)

class Offering(val identifier: String, val metadata: Map<String, Any>, val availablePackages: List<Package>) {
    fun getMetadataString(key: String, default: String): String = metadata[key] as? String ?: default
}

class Offerings(val current: Offering?, val all: Map<String, Offering>) {
    fun getCurrentOfferingForPlacement(placementId: String): Offering? = null

    fun getOffering(identifier: String): Offering? = all[identifier]
}

class PurchaseParams private constructor(val activity: Activity, val packageToPurchase: Package) {
    class Builder(private val activity: Activity, private val packageToPurchase: Package) {
        fun build(): PurchaseParams = PurchaseParams(activity, packageToPurchase)
    }
}

class PurchaseResult(val storeTransaction: StoreTransaction, val customerInfo: CustomerInfo)

suspend fun Purchases.awaitOfferings(): Offerings = Offerings(current = null, all = emptyMap())

suspend fun Purchases.awaitPurchase(purchaseParams: PurchaseParams): PurchaseResult =
    throw PurchasesTransactionException(PurchasesError(PurchasesErrorCode.StoreProblemError, "There is no store"), userCancelled = false)

suspend fun Purchases.awaitRestore(): CustomerInfo = CustomerInfo(appUserID)

suspend fun Purchases.awaitCustomerInfo(): CustomerInfo = CustomerInfo(appUserID)
