package com.callevel.videogen.ui.settings.managesub

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.Store
import com.revenuecat.purchases.awaitCustomerInfo
import com.callevel.videogen.R
import app.billing.getPremiumStatus
import analytics.ScreenType
import app.layout.ManageSubscriptionBinding
import base.HostActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.models.SubscriptionSource
import utils.UiUtils
import app.base.BaseFragment
import app.paywall.PaywallPurchased
import app.paywall.PaywallResult
import java.time.ZoneId
import java.time.format.DateTimeFormatter

@AndroidEntryPoint(BaseFragment::class)
class ManageSubscriptionFragment : Hilt_ManageSubscriptionFragment<ManageSubscriptionBinding>(ManageSubscriptionBinding::inflate) {

    override val screenType = ScreenType.ManageSubscriptions
    override fun handleResult(result: PaywallResult) {
        (requireActivity() as HostActivity).showLoading(false)
        // Only a completed purchase brings fresh customer info to redraw. Any other result just
        // clears the loading overlay.
        if (result is PaywallPurchased) updateSubscriptionInfo(result.customerInfo)
    }

    override fun onInsetsChanged(top: Int, bottom: Int) {
        binding.appBarLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin += top }
        binding.actionButton.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin += bottom }
    }

    fun showActionButton(
        @ColorInt bgColor: Int,
        @ColorInt textColor: Int,
        text: String,
        action: () -> Unit,
    ) = binding.run {
        // Set to visible on every call, because status 5 may have hidden the button during an
        // earlier refresh.
        actionButton.visibility = View.VISIBLE
        actionButton.setBackgroundColor(bgColor)
        actionButton.setTextColor(textColor)
        actionButton.text = text
        // Each call replaces the previous click listener, so only the latest action runs.
        actionButton.setOnClickListener { action() }
    }

    fun showResubscribeButton() = showActionButton(
        bgColor = requireContext().getColor(R.color.ds_Red500),
        textColor = requireContext().getColor(R.color.ds_TextGlobalPlusWhite),
        text = getString(R.string.ManageSubscription_button_Resubscribe),
        action = ResubscribeLambda(this@ManageSubscriptionFragment, 1)
    )

    fun updateSubscriptionInfo(customerInfo: CustomerInfo) {
        // This date is nullable. Without an expiry date the text falls back to "Unspecified".
        val premiumData = customerInfo.latestExpirationDate
        val status = customerInfo.getPremiumStatus()

        binding.run {
            planName.text = status.name
            // Formatted in the device's time zone with the full month name, a two-digit day and
            // 24-hour time.
            expiresText.text = premiumData?.toInstant()
                ?.atZone(ZoneId.systemDefault())
                ?.toLocalDateTime()
                ?.format(DateTimeFormatter.ofPattern("MMMM dd, yyyy HH:mm")) ?: "Unspecified"

            // The source comes from the first active entitlement, or else the first entitlement of
            // any state. With no entitlements at all, it shows GRANTED.
            storeText.text =
                ((customerInfo.entitlements.active.values.firstOrNull() ?: customerInfo.entitlements.all.values.firstOrNull())
                    ?.let {
                        when (it.store) {
                            Store.PLAY_STORE -> SubscriptionSource.PLAY_STORE
                            Store.APP_STORE -> SubscriptionSource.APP_STORE
                            // Stripe and RevenueCat web billing are both shown as WEB.
                            Store.STRIPE, Store.RC_BILLING -> SubscriptionSource.WEB
                            Store.PROMOTIONAL -> SubscriptionSource.PROMOTIONAL
                            else -> SubscriptionSource.UNKNOWN
                        }
                    } ?: SubscriptionSource.GRANTED).name

            // Branches follow the ordinals of the premium status
            planName.setTextColor(
                when (customerInfo.getPremiumStatus().ordinal) {
                    // 2130968855: the active plan's colour attribute
                    0 -> UiUtils.resolveColor(R.attr.colorPlanActive, this@ManageSubscriptionFragment)
                    1, 2 -> requireContext().getColor(2131099708)
                    3, 4 -> UiUtils.resolveColor(R.attr.ds_textPrimary, this@ManageSubscriptionFragment)
                    5 -> UiUtils.resolveColor(R.attr.ds_textSecondary, this@ManageSubscriptionFragment)
                    else -> throw NoWhenBranchMatchedException()
                }
            )

            // Uses the same status ordinals as the colour above. Ordinal 5 hides the button, and
            // an ordinal outside 0..5 leaves the button as it was.
            when (customerInfo.getPremiumStatus().ordinal) {
                0, 1, 2 -> showActionButton(
                    bgColor = UiUtils.resolveColor(R.attr.ds_textPrimary, this@ManageSubscriptionFragment),
                    textColor = UiUtils.resolveColor(R.attr.ds_bgSecondary, this@ManageSubscriptionFragment),
                    text = getString(R.string.MoreSettings_Subscriptions),
                    action = ResubscribeLambda(this@ManageSubscriptionFragment, 0)
                )

                3 -> showResubscribeButton()

                4 -> showResubscribeButton()

                5 -> {
                    actionButton.visibility = View.GONE
                }

                else -> {}
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Launch loading subscription info
        lifecycleScope.launch {
            // Suspends until RevenueCat returns customer info. The subscription fields are filled
            // only after this returns.
            updateSubscriptionInfo(Purchases.sharedInstance.awaitCustomerInfo())
        }

        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
    }
}
