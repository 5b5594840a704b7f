package com.callevel.videogen.ui.paywall.flashsale

import app.base.BaseViewModel
import app.base.LoadState
import app.language.LanguageProvider
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.PurchasesException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ralvotro.RalvoTroData
import ralvotro.RalvoTroUiState

/** The flash sale: the offering's first package at its discounted first price, for as long as the countdown runs. */
class RalvoTroViewModel : BaseViewModel() {

    lateinit var offering: Offering

    var selectedPackage: Package? = null

    private val uiState = MutableStateFlow(
        RalvoTroUiState(RalvoTroData(emptyList(), "", "", "", 0, "", ""), LoadState.Initial, hasActiveSub = false, error = null)
    )
    val uiStateFlow: StateFlow<RalvoTroUiState> = uiState.asStateFlow()

    fun load() {
        uiState.update { it.copy(state = LoadState.Loading) }
        try {
            val data = loadPaywallData()
            uiState.update { it.copy(data = data, state = LoadState.Success) }
        } catch (e: PurchasesException) {
            uiState.update { it.copy(state = LoadState.Error, error = e) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun loadPaywallData(): RalvoTroData {
        val texts = try {
            (offering.metadata["localizable"] as Map<String, Any>)[LanguageProvider.currentLanguage().locale.language] as Map<String, Any>
        } catch (e: Exception) {
            throw PurchasesException(PurchasesError(PurchasesErrorCode.ConfigurationError, "Metadata is not in the expected format. (${e.message}"))
        }
        val pkg = offering.availablePackages.first().also { selectedPackage = it }
        val oldPrice = pkg.product.price
        val discountedPrice = pkg.product.subscriptionOptions?.defaultOffer?.pricingPhases?.firstOrNull()?.price ?: oldPrice
        return RalvoTroData(
            offerBenefits = texts["offer_benefits"] as List<String>,
            offerAmount = "%.0f".format(discountedPrice.amountMicros.toFloat() / oldPrice.amountMicros * 100) + texts["offer_amount_text"],
            offerTitle = texts["offer_title"] as String,
            offerDescription = texts["offer_description"] as String,
            totalCountDownTimeInMillis = (texts["offer_countdown_in_millis"] as Number).toLong(),
            oldPrice = oldPrice.formatted,
            discountedPrice = discountedPrice.formatted,
        )
    }
}
