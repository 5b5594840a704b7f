package com.callevel.videogen.ui.settings.managesub

import androidx.navigation.fragment.findNavController
import app.paywall.Placement
import com.callevel.videogen.R

/** The action button of Manage subscription: 0 starts the cancel survey, 1 offers the subscription again. */
class ResubscribeLambda(private val fragment: ManageSubscriptionFragment, private val action: Int) : () -> Unit {
    override fun invoke() {
        if (action == 0) {
            fragment.findNavController().navigate(R.id.action_manageSubscription_to_cancelSurvey)
        } else {
            fragment.showPaywall(Placement.SettingsBanner)
        }
    }
}
