package com.callevel.videogen.paywall.flashsale

import base.BaseViewModel
import base.LoadState
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.PurchasesException
import com.revenuecat.purchases.awaitOfferings
import arguments.PaywallArgs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import promo.FlashSaleOffer
import promo.FlashSaleState

class RalvoTroViewModel : BaseViewModel() {
    lateinit var args: PaywallArgs
    var selectedPackage: Package? = null
    /**
     * Placeholder until loading finishes. 3 * 60 * 1000 = 180,000 ms, which is three minutes.
     */
    val stateFlow = MutableStateFlow(
        FlashSaleState(
            FlashSaleOffer(
                emptyList(), "", "", "",
                3 * 60 * 1000L, "", ""
            ),
            LoadState.Initial, isActive = false, error = null
        )
    )
    val uiState = stateFlow.asStateFlow()

    /**
     * Throws PurchasesException with PurchaseNotAllowedError for an unknown offering and
     * ConfigurationError for malformed metadata. Requires args to be set.
     */
    suspend fun loadOffering(): FlashSaleOffer {
        val offerings = Purchases.sharedInstance.awaitOfferings()
        val offering = offerings[args.offeringId] ?: throw PurchasesException(
            PurchasesError(
                PurchasesErrorCode.PurchaseNotAllowedError,
                "couldn't find the offering id: ${args.offeringId}"
            )
        )
        val title: String
        val description: String
        val amountText: String
        val benefits: List<String>
        val countdownInMillis: Int
        try {
            title = offering.metadata["android_offer_title"] as String
            description = offering.metadata["android_offer_description"] as String
            amountText = offering.metadata["android_offer_amount_text"] as String
            benefits = offering.metadata["android_offer_benefits"] as List<String>
            // Only a value that is an Int at runtime passes. Any other numeric type fails the cast
            // and ends as ConfigurationError.
            countdownInMillis = offering.metadata["android_offer_countdown_in_millis"] as Int
        } catch (e: Exception) {
            throw PurchasesException(
                PurchasesError(
                    PurchasesErrorCode.ConfigurationError,
                    "Metadata is not in the expected format. (" + e.message
                )
            )
        }

        // Only the first package is offered. An offering with no packages throws
        // NoSuchElementException here.
        selectedPackage = offering.availablePackages.first()
        val price = selectedPackage!!.product.price
        // Uses the first pricing phase of the default subscription option. Without one, the
        // regular price is used, which gives 100.
        val offerPrice = selectedPackage!!.product.subscriptionOptions?.defaultOffer?.pricingPhases?.first()?.price
            ?: selectedPackage!!.product.price
        // Offer price as a percentage of the regular price
        val discount = (offerPrice.amountMicros / price.amountMicros.toFloat() * 100)
        // For example, 4,990,000 / 9,990,000 micros gives 49.95, and "%.0f" makes that "50" before
        // amountText. Formatting follows the default locale.
        val discountText = "${String.format("%.0f", discount)}$amountText"

        return FlashSaleOffer(
            benefits = benefits,
            discountText = discountText,
            title = title,
            description = description,
            countdownInMillis = countdownInMillis.toLong(),
            priceText = price.formatted,
            offerPriceText = offerPrice.formatted,
        )
    }

}
