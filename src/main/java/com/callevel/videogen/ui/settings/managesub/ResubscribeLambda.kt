package com.callevel.videogen.ui.settings.managesub

import android.content.Intent
import android.net.Uri
import app.paywall.Placement

/** The action button of Manage subscription: 0 opens the store's subscriptions, 1 offers the subscription again. */
class ResubscribeLambda(private val fragment: ManageSubscriptionFragment, private val action: Int) : () -> Unit {
    override fun invoke() {
        if (action == 0) {
            val url = "https://play.google.com/store/account/subscriptions?package=" + fragment.requireContext().packageName
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } else {
            fragment.showPaywall(Placement.SettingsBanner)
        }
    }
}
