package com.callevel.videogen.ui.paywall.credits

import app.base.BaseViewModel
import app.base.LoadState
import app.language.LanguageProvider
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.PurchasesException
import credits.CreditContent
import credits.CreditOption
import credits.PaywallCreditState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/** The credits paywall: the offering's three credit packs with their names, the title and the benefits. */
class PaywallCreditViewModel : BaseViewModel() {

    var offering: Offering? = null

    var selectedPackage: Package? = null
        private set

    private val uiState = MutableStateFlow(PaywallCreditState(null, LoadState.Initial, null))
    val paywallState: StateFlow<PaywallCreditState> = uiState.asStateFlow()

    @Suppress("UNCHECKED_CAST")
    fun collectCredits() {
        uiState.update { it.copy(state = LoadState.Loading) }
        try {
            val texts = (offering!!.metadata["localizable"] as Map<String, Any>)[LanguageProvider.currentLanguage().locale.language] as Map<String, Any>
            val names = texts["package_names"] as Map<String, String>
            selectedPackage = offering!!.availablePackages.first()
            val options = offering!!.availablePackages.map { CreditOption(names[it.identifier] ?: "", it, it == selectedPackage) }
            val content = CreditContent(texts["paywall_title"] as String, options, texts["offer_benefits"] as List<String>)
            uiState.update { it.copy(content = content, state = LoadState.Success) }
        } catch (e: Exception) {
            val error = PurchasesException(PurchasesError(PurchasesErrorCode.ConfigurationError, "Metadata is not in the expected format. (${e.message}"))
            uiState.update { it.copy(state = LoadState.Error, error = error) }
        }
    }

    fun select(pack: Package) {
        selectedPackage = pack
        uiState.update { state ->
            state.copy(content = state.content?.let { c -> c.copy(options = c.options.map { it.copy(isSelected = it.paywallProduct == pack) }) })
        }
    }
}
