package app.paywall2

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

class PaywallViewModel : BaseViewModel() {

    companion object {
        /**
         * Sets model.selectedPackage as a side effect. The offering needs at least one package, or
         * first() throws NoSuchElementException.
         */
        fun buildUiState(model: PaywallViewModel): PaywallData {
            val benefits: List<String>
            val descriptions: Map<String, String>
            val packageBenefits: Map<String, String>
            val names: Map<String, String>
            val title: String

            try {
                // Get current language code
                // Get offering metadata (may contain all languages in nested structure)
                val langCode = LanguageProvider.currentLanguage().locale.getLanguage()
                val metadata = model.offering.metadata
                // A missing key, including the current language, or a wrong outer type throws into
                // the catch below and becomes a ConfigurationError. Element types are unchecked,
                // so wrong entries fail only when read.
                val localizable = metadata["localizable"] as Map<String, Any>
                val langData = localizable[langCode] as Map<String, Any>

                benefits = langData["offer_benefits"] as List<String>
                descriptions = langData["package_descriptions"] as Map<String, String>
                packageBenefits = langData["package_benefits"] as Map<String, String>
                names = langData["package_names"] as Map<String, String>
                title = langData["paywall_title"] as String
            } catch (e: Exception) {
                throw PurchasesException(
                    PurchasesError(
                        PurchasesErrorCode.ConfigurationError,
                        "Metadata is not in the expected format. (" + e.message
                    )
                )
            }
            // Both identifiers default to the first package, so without metadata that package is
            // both recommended and relative.
            val recommendedPackage = model.offering
                .getMetadataString(
                    "android_recommended_package_identifier",
                    model.offering.availablePackages.first().identifier
                )
            val relativePackageName = model.offering.getMetadataString(
                "android_relative_package_identifier",
                model.offering.availablePackages.first().identifier
            )
            val relativePackage: Package

            try {
                // An identifier that names no available package throws NoSuchElementException,
                // which is reported as a ConfigurationError.
                relativePackage = model.offering.getPackage(relativePackageName)
            } catch (e: NoSuchElementException) {
                throw PurchasesException(
                    PurchasesError(
                        PurchasesErrorCode.ConfigurationError,
                       "Relative package [${relativePackageName}] not found in available packages"
                    )
                )
            }

            // Texts are looked up by package identifier, and a missing entry shows as an empty
            // string.
            val packages = model.offering
                .availablePackages

                .map { item ->
                    PackageUiModel(
                        relativePackage = relativePackage,
                        aPackage = item,
                        isSelected = item.identifier == recommendedPackage,
                        description = descriptions[item.identifier] ?: "",
                        benefit = packageBenefits[item.identifier] ?: "",
                        name = names[item.identifier] ?: ""
                    )
                }

            // Null when the recommended identifier matches no package.
            model.selectedPackage = model.offering.availablePackages
                .firstOrNull { it.identifier == recommendedPackage }

            return PaywallData(
                title = title,
                packages = packages,
               benefits = benefits
            )
        }
    }

    var selectedPackage: Package? = null
    /**
     * Must be assigned before load(). An unset value read inside the metadata try becomes a
     * ConfigurationError.
     */
    lateinit var offering: Offering

    val mutableState: MutableStateFlow<PaywallUiState> = MutableStateFlow(
        PaywallUiState(
            data = PaywallData(
                title = "",
                packages = emptyList(),
                benefits = emptyList()
            ),
            state = LoadState.Initial,
            hasActiveSub = false,
            error = null,
        )
    )
    val uiState: StateFlow<PaywallUiState> = mutableState.asStateFlow()

    // Loading, then the offering's title, benefits and packages, or the error
    fun load() {
        // StateFlow conflates, and the build below runs synchronously, so collectors may never
        // observe Loading.
        mutableState.update { it.copy(state = LoadState.Loading) }
        try {
            val data = buildUiState(this)
            mutableState.update { it.copy(data = data, state = LoadState.Success) }
        } catch (e: PurchasesException) {
            // Data keeps its previous value. A later Success does not clear error, so state is
            // what tells the outcomes apart.
            mutableState.update { it.copy(state = LoadState.Error, error = e) }
        }
    }


}
