// Stand-in for RevenueCat's store models (billing is not rebuilt here).
package com.revenuecat.purchases.models

import java.util.Locale

class Price(val formatted: String, val amountMicros: Long, val currencyCode: String)

// A billing period in ISO 8601 form (P1W, P1M, P1Y)
class Period(val iso8601: String) {
    val weeks: Double
        get() = when (iso8601.last()) {
            'W' -> 1.0
            'M' -> 52.0 / 12
            'Y' -> 52.0
            else -> 1.0 / 7
        } * iso8601.drop(1).dropLast(1).toInt()
}

class PricingPhase(val billingPeriod: Period, val price: Price)

class SubscriptionOption(val pricingPhases: List<PricingPhase>)

class SubscriptionOptions(val defaultOffer: SubscriptionOption?)

class StoreProduct(
    val id: String,
    val price: Price,
    val period: Period? = null,
    val subscriptionOptions: SubscriptionOptions? = null
) {
    fun pricePerWeek(locale: Locale = Locale.getDefault()): Price? = pricePer(1.0, locale)

    fun pricePerMonth(locale: Locale = Locale.getDefault()): Price? = pricePer(52.0 / 12, locale)

    fun pricePerYear(locale: Locale = Locale.getDefault()): Price? = pricePer(52.0, locale)

    // The price spread over another period, formatted in the product's currency
    private fun pricePer(weeks: Double, locale: Locale): Price? {
        val micros = (price.amountMicros * weeks / (period ?: return null).weeks).toLong()
        val format = java.text.NumberFormat.getCurrencyInstance(locale).apply {
            currency = java.util.Currency.getInstance(price.currencyCode)
        }
        return Price(format.format(micros / 1_000_000.0), micros, price.currencyCode)
    }
}

class StoreTransaction(val orderId: String?)
