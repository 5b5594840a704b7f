package app.paywall.cancel

import app.language.LanguageProvider
import app.base.BaseViewModel
import app.base.LoadState
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.PurchasesException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class PaywallCancelViewModel : BaseViewModel() {

    /**
     * Must be set before load runs; reading it earlier throws
     * UninitializedPropertyAccessException, which load does not catch.
     */
    lateinit var offering: Offering

    /**
     * Null until loadPaywallData takes the first available package.
     */
    var selectedPackage:
            Package? =
        null

    private val uiState =
        MutableStateFlow(
            PaywallCancelUiState(
                PaywallCancelData(
                    offerAmount = "",
                    offerTitle = "",
                    offerDescription = "",
                    oldPrice = "",
                    discountedPrice = ""
                ),
                LoadState.Initial,
                hasActiveSub =
                    false,
                error = null
            )
        )

    val uiStateFlow =
        uiState.asStateFlow()

    // Loading, then the offer's texts and prices, or the error
    fun load() {
        // Loading is published before the work, so observers see it even when loading fails.
        uiState.update { it.copy(state = LoadState.Loading) }
        try {
            val data = loadPaywallData(this)
            uiState.update { it.copy(data = data, state = LoadState.Success) }
        } catch (e: PurchasesException) {
            uiState.update { it.copy(state = LoadState.Error, error = e) }
        }
    }

    companion object {

        @JvmStatic
        fun loadPaywallData(
            viewModel: PaywallCancelViewModel
        ): PaywallCancelData {
            val offerTitle: String
            val offerDescription: String
            val offerAmount: String

            try {
                // localized offer texts from the offering metadata
                val currentLanguage =
                    LanguageProvider.currentLanguage()

                val offer =
                    viewModel.offering

                // Expects metadata "localizable", then the bare language code (for example "en",
                // no region), then a map holding the three offer strings.
                val metadata =
                    (offer.metadata["localizable"] as Map<String, Any>)
                        .get(currentLanguage.locale.language) as Map<String, Any>

                offerTitle = metadata.get("offer_title") as String
                offerDescription = metadata.get("offer_description") as String
                offerAmount = metadata.get("offer_amount_text") as String
            } catch (exception: Exception) {
                // A missing key or wrong type in any of these lookups ends up here as a
                // ConfigurationError.
                throw PurchasesException(
                    PurchasesError(
                        PurchasesErrorCode.ConfigurationError,
                        "Metadata is not in the expected format. (${exception.message}"
                    )
                )
            }

            // load pricing

            viewModel.selectedPackage =
                viewModel.offering.availablePackages.firstOrNull()

            val oldPrice =
                viewModel.selectedPackage!!.product.price

            // Uses the default offer's first pricing phase, or the full price when there is none,
            // which gives 100 below.
            val discountedPrice =
                viewModel.selectedPackage!!.product
                    .subscriptionOptions?.defaultOffer?.pricingPhases
                    ?.firstOrNull()?.price
                    ?: viewModel.selectedPackage!!.product.price

            val data =
                PaywallCancelData(
                    offerAmount =
                        "%.0f".format(discountedPrice.amountMicros.toFloat() / oldPrice.amountMicros * 100) +
                                offerAmount,
                    offerTitle = offerTitle,
                    offerDescription = offerDescription,
                    oldPrice = oldPrice.formatted,
                    discountedPrice = discountedPrice.formatted
                )
            return data
        }
    }
}
