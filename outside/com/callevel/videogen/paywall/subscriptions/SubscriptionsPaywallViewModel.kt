package com.callevel.videogen.paywall.subscriptions

import base.BaseViewModel
import base.PaywallStatus

import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.PurchasesException
import com.revenuecat.purchases.awaitOfferings

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import navigation.PaywallArgs

import subscription.PackageItem
import subscription.PaywallState
import subscription.PaywallUiState

class SubscriptionsPaywallViewModel : BaseViewModel() {

    private val purchases get() = Purchases.sharedInstance

    /**
     * Starts with an empty title, no packages and Initial status until a load succeeds.
     */
    val _state = MutableStateFlow(
        PaywallState(PaywallUiState("", emptyList(), emptyList()), PaywallStatus.Initial, false, null)
    )
    internal val uiState = _state.asStateFlow()

    lateinit var args: PaywallArgs

    var selectedPackage: Package? = null

    suspend fun loadOfferings(): PaywallUiState {
        val offerings = purchases.awaitOfferings()
        // Raised as PurchasesException so the caller's single catch also covers a missing
        // offering.
        val offering = offerings[args.offeringId] ?: throw PurchasesException(
            PurchasesError(
                PurchasesErrorCode.PurchaseNotAllowedError,
                "couldn't find the offering id: ${args.offeringId}"
            )
        )

        val offerBenefits: List<String>
        val packageDescriptions: Map<String, String>
        val packageBenefits: Map<String, String>
        val packageNames: Map<String, String>
        val paywallTitle: String
        // A missing key yields null, and the cast to a non-null type then throws. Generic casts
        // are unchecked, so a wrong element type is not caught here.
        try {
            offerBenefits = offering.metadata["android_offer_benefits"] as List<String>
            packageDescriptions = offering.metadata["android_package_descriptions"] as Map<String, String>
            packageBenefits = offering.metadata["android_package_benefits"] as Map<String, String>
            packageNames = offering.metadata["android_package_names"] as Map<String, String>
            paywallTitle = offering.metadata["android_paywall_title"] as String
        } catch (e: Exception) {
            throw PurchasesException(
                PurchasesError(
                    PurchasesErrorCode.ConfigurationError,
                    "Metadata is not in the expected format. (${e.message}"
                )
            )
        }

        // The default is evaluated even when the key exists. With no available packages, first()
        // throws NoSuchElementException, which is not wrapped.
        val recommendedPackageId = offering.getMetadataString(
            key = "android_recommended_package_identifier",
            default = offering.availablePackages.first().identifier
        )

        val relativePackageId = offering.getMetadataString(
            key = "android_relative_package_identifier",
            default = offering.availablePackages.first().identifier
        )

        val relativePackage = try {
            offering.getPackage(relativePackageId)
        } catch (e: NoSuchElementException) {
            throw PurchasesException(
                PurchasesError(
                    PurchasesErrorCode.ConfigurationError,
                    "Relative package [$relativePackageId] not found in available packages"
                )
            )
        }

        // Every item shares the same relativePackage. A package missing from a metadata map gets
        // "" for that field.
        val packages = offering.availablePackages.map { pack ->
            PackageItem(
                pack = pack,
                relativePackage = relativePackage,
                isSelected = pack.identifier == recommendedPackageId,
                description = packageDescriptions[pack.identifier] ?: "",
                benefit = packageBenefits[pack.identifier] ?: "",
                label = packageNames[pack.identifier] ?: "",
            )
        }
        // Null when the recommended id matches no package; then no item is selected either.
        selectedPackage = offering.availablePackages
            .firstOrNull { it.identifier == recommendedPackageId }

        return PaywallUiState(
            title = paywallTitle,
            packages = packages,
            visibleBenefits = offerBenefits,
        )
    }

}
