package com.callevel.videogen.paywall.credits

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
import kotlinx.coroutines.flow.update
import credit.PaywallCreditState
import credit.PaywallOffer
import items.PackageItem
import java.util.NoSuchElementException

class PaywallCreditViewModel : BaseViewModel() {
    lateinit var args: PaywallArgs
    private val _stateFlow = MutableStateFlow(
        PaywallCreditState(
            offer = null,
            loadState = LoadState.Initial,
            isActive = false,
            error = null
        )
    )
    val stateFlow = _stateFlow.asStateFlow()

    var selectedPackage: Package? = null

    /**
     * Reads the offering named by args.offeringId, so args must be set first or the lateinit
     * access throws. A missing offering becomes a PurchasesException with PurchaseNotAllowedError.
     */
    suspend fun loadOffering(): PaywallOffer {
        val offerings = Purchases.sharedInstance.awaitOfferings()
        val offering = offerings[args.offeringId] ?: throw PurchasesException(
            PurchasesError(
                PurchasesErrorCode.PurchaseNotAllowedError,
                "couldn't find the offering id: ${args.offeringId}"
            )
        )
        val offerMetadata: List<String>
        val packageNames: Map<String, String>
        val title: String
        // Generic casts check only the outer type at runtime, so a list or map with other element
        // types still passes here. A missing key (null) or wrong outer type fails and is rethrown
        // as ConfigurationError.
        try {
            offerMetadata = offering.metadata["android_offer_benefits"] as List<String>
            packageNames = offering.metadata["android_package_names"] as Map<String, String>
            title = offering.metadata["android_paywall_title"] as String
        } catch (e: Exception) {
            throw PurchasesException(
                PurchasesError(
                    PurchasesErrorCode.ConfigurationError,
                    "Metadata is not in the expected format. (" + e.message
                )
            )
        }

        // Both identifiers default to the first package's. With no packages, first() throws
        // NoSuchElementException, which is not wrapped.
        val recommended = offering.getMetadataString("android_recommended_package_identifier", offering.availablePackages.first().identifier)

        val relative = offering.getMetadataString("android_relative_package_identifier", offering.availablePackages.first().identifier)

        // getPackage throws NoSuchElementException for an unknown identifier, turned here into
        // ConfigurationError.
        val relativePackage = try {
            offering.getPackage(relative)
        } catch (e: NoSuchElementException) {
            throw PurchasesException(
                PurchasesError(
                    PurchasesErrorCode.ConfigurationError,
                    "Relative package [${relative}] not found in available packages"
                )
            )
        }

        // At most the recommended package is marked selected. A package with no entry in
        // packageNames gets an empty iconUrl.
        val packages = offering.availablePackages.map {
            PackageItem(
                relativePackage = relativePackage,
                revenueCatPackage = it,
                isSelected = it.identifier == recommended,
                titleText = "",
                subtitleText = "",
                iconUrl = packageNames[it.identifier] ?: ""
            )
        }
        // Stays null when no package matches the recommended identifier.
        selectedPackage = offering.availablePackages.firstOrNull { it.identifier == recommended }
        return PaywallOffer(
            title = title,
            packages = packages,
            benefits = offerMetadata
        )
    }


    /**
     * Marks exactly the packages whose identifier matches the chosen one. If no offer is in state
     * yet, offer stays null and only selectedPackage changes.
     */
    fun selectPackage(packageUiModel: PackageItem) {

        val pack = packageUiModel.revenueCatPackage

        this.selectedPackage = pack

        _stateFlow.update { it ->
            it.copy(offer = it.offer?.let {
                PaywallOffer(
                    title = it.title,
                    packages = it.packages.map { it1 ->
                        it1.copy(isSelected = it1.revenueCatPackage.identifier == pack.identifier)
                    },
                    benefits = it.benefits
                )
            })
        }

    }


}
