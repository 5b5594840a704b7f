package app.paywall

import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesException
import com.revenuecat.purchases.awaitOfferings
import com.callevel.videogen.ui.paywall.PaywallActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope

class LoadOfferingsCoroutine(
    private val args: PaywallActivityArgs,
    private val activity: PaywallActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Load the offerings
            val offerings = Purchases.sharedInstance.awaitOfferings()
            // The placement wins when it is set and has a current offering. Otherwise offeringId
            // is used.
            val offering = args.placementId
                ?.let {
                    offerings.getCurrentOfferingForPlacement(it)
                } ?: offerings.getOffering(args.offeringId)

            // No matching offering: nothing to show
            if (offering == null) return

            // Set the offering reference in the viewmodel
            activity.paywallViewModel.offering = offering

            // Navigate to the fragment of the template named in the offering metadata,
            // falling back to the subscription listing
            val templateId = offering.getMetadataString("android_template_id", "subscription_listing")
            val template = PaywallTemplate.entries.firstOrNull { it.id == templateId }
                ?: PaywallTemplate.SUBSCRIPTION_LISTING
            // The branches are keyed on ordinal, so reordering PaywallTemplate entries changes
            // each template's destination. An ordinal above 3 navigates nowhere.
            when (template.ordinal) {
                0 -> PaywallActivity.navigateTo(activity, 2131362510)
                1 -> PaywallActivity.navigateTo(activity, 2131362509)
                2 -> PaywallActivity.navigateTo(activity, 2131362508)
                3 -> PaywallActivity.navigateTo(activity, 2131362507)
            }
        } catch (error: PurchasesException) {
            // The activity finishes with the error only once the confirm dialog's callback runs.
            FirebaseCrashlytics.getInstance().recordException(error)
            val purchasesError = error.error
            activity.setLoading(false)
            activity.showConfirmDialog { activity.finishWithError(purchasesError) }
        }
    }
}
