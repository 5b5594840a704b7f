// Stand-in for RevenueCat's offerings and purchases (billing is not rebuilt here): the offerings, their packages
// and metadata, and which offering each placement shows, come from the data file offerings.json beside this
// one. No store is reached: a purchase fails with a store problem, a restore finds no purchases, and the
// customer holds only what a test granted.
package com.revenuecat.purchases

import android.app.Activity
import com.revenuecat.purchases.models.Period
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.PricingPhase
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.models.SubscriptionOption
import com.revenuecat.purchases.models.SubscriptionOptions
import org.json.JSONArray
import org.json.JSONObject

enum class PackageType { CUSTOM, ANNUAL, MONTHLY, WEEKLY, UNKNOWN }

class Package(val identifier: String, val packageType: PackageType, val product: StoreProduct)

class Offering(val identifier: String, val metadata: Map<String, Any>, val availablePackages: List<Package>) {
    fun getMetadataString(key: String, default: String): String = metadata[key] as? String ?: default

    fun getPackage(identifier: String): Package = availablePackages.first { it.identifier == identifier }
}

class Offerings(val current: Offering?, val all: Map<String, Offering>, private val placements: Map<String, String> = emptyMap()) {
    fun getCurrentOfferingForPlacement(placementId: String): Offering? = placements[placementId]?.let(all::get)

    fun getOffering(identifier: String): Offering? = all[identifier]
}

class PurchaseParams private constructor(val activity: Activity, val packageToPurchase: Package) {
    class Builder(private val activity: Activity, private val packageToPurchase: Package) {
        fun build(): PurchaseParams = PurchaseParams(activity, packageToPurchase)
    }
}

class PurchaseResult(val storeTransaction: StoreTransaction, val customerInfo: CustomerInfo)

suspend fun Purchases.awaitOfferings(): Offerings {
    val data = JSONObject(Offerings::class.java.getResource("offerings.json")!!.readText())
    val all = data.getJSONArray("offerings").objects().map { offering ->
        Offering(offering.getString("identifier"), offering.getJSONObject("metadata").toMap(),
            offering.getJSONArray("packages").objects().map(::storePackage))
    }.associateBy { it.identifier }
    val placements = data.getJSONObject("placements").toMap().mapValues { it.value as String }
    return Offerings(current = null, all = all, placements = placements)
}

suspend fun Purchases.awaitPurchase(purchaseParams: PurchaseParams): PurchaseResult =
    throw PurchasesTransactionException(PurchasesError(PurchasesErrorCode.StoreProblemError, "There is no store"), userCancelled = false)

suspend fun Purchases.awaitRestore(): CustomerInfo = CustomerInfo(appUserID)

suspend fun Purchases.awaitCustomerInfo(): CustomerInfo = CustomerInfo(appUserID, granted.toList())

private fun storePackage(json: JSONObject): Package {
    val offer = json.optJSONObject("offer")?.let { PricingPhase(Period(it.getString("period")), price(it)) }
    val product = StoreProduct(json.getString("productId"), price(json), json.optString("period").ifEmpty { null }?.let(::Period),
        offer?.let { SubscriptionOptions(SubscriptionOption(listOf(it))) })
    return Package(json.getString("identifier"), PackageType.valueOf(json.getString("packageType")), product)
}

private fun price(json: JSONObject) = Price(json.getString("price"), json.getLong("amountMicros"), json.getString("currencyCode"))

private fun JSONArray.objects(): List<JSONObject> = (0 until length()).map(::getJSONObject)

private fun JSONObject.toMap(): Map<String, Any> = keys().asSequence().associateWith { key ->
    when (val value = get(key)) {
        is JSONObject -> value.toMap()
        is JSONArray -> (0 until value.length()).map(value::get)
        else -> value
    }
}
