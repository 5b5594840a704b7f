// Stand-in for RevenueCat's Purchases SDK (billing, which is not rebuilt here): it keeps the configured app
// user id and the attributes the app sends. No store is reached, so nothing is ever bought; only a test's own
// call (grantEntitlement) gives the customer an entitlement.
package com.revenuecat.purchases

import android.content.Context

enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR }

class PurchasesConfiguration private constructor(val context: Context, val apiKey: String, val appUserID: String?) {
    class Builder(private val context: Context, private val apiKey: String) {
        private var appUserID: String? = null

        fun appUserID(appUserID: String?): Builder = apply { this.appUserID = appUserID }

        fun build(): PurchasesConfiguration = PurchasesConfiguration(context, apiKey, appUserID)
    }
}

class Purchases private constructor(val appUserID: String) {
    val attributes = mutableMapOf<String, String?>()

    internal val granted = mutableListOf<GrantedEntitlement>()

    /** For tests only: the customer holds [identifier] until [expirationDate]. */
    fun grantEntitlement(identifier: String, expirationDate: java.util.Date) {
        granted += GrantedEntitlement(identifier, expirationDate)
    }

    fun collectDeviceIdentifiers() {
        attributes["\$deviceIdentifiersCollected"] = "true"
    }

    fun setPushToken(fcmToken: String?) {
        attributes["\$fcmTokens"] = fcmToken
    }

    fun setFirebaseAppInstanceID(firebaseAppInstanceID: String?) {
        attributes["\$firebaseAppInstanceId"] = firebaseAppInstanceID
    }

    companion object {
        var logLevel: LogLevel = LogLevel.WARN

        private var instance: Purchases? = null

        val sharedInstance: Purchases
            get() = instance ?: throw UninitializedPropertyAccessException("Purchases is not configured")

        fun configure(configuration: PurchasesConfiguration): Purchases =
            Purchases(configuration.appUserID ?: "\$RCAnonymousID").also { instance = it }
    }
}
