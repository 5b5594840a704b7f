package app.paywall.cancel

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.navigation.navController
import com.callevel.videogen.R
import com.callevel.videogen.ui.paywall.cancel.PaywallCancelFragment

/**
 * kind selects the action; any value other than 0 to 3 opens the store's subscription management
 * page.
 */
class PaywallCancelClickListener(
    private val fragment: PaywallCancelFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(
        view: View
    ) {
        when (kind) {
            TERMS -> {
                // The address goes in the "url" argument; no navigation options are passed.
                fragment.navController().navigate(
                    R.id.action_to_webFragment,
                    Bundle().apply {
                        putString("url", "https://vendor.example/app/agreement/terms")
                    },
                    null
                )
            }
            POLICY -> {
                fragment.navController().navigate(
                    R.id.action_to_webFragment,
                    Bundle().apply {
                        putString("url", "https://vendor.example/app/agreement/policy")
                    },
                    null
                )
            }
            CANCEL -> {
                fragment.paywallViewModel.finishPaywall()
            }
            // Does nothing until loadPaywallData has set selectedPackage.
            PURCHASE -> {
                val product =
                    fragment.cancelViewModel.selectedPackage

                if (product != null)
                    fragment.paywallViewModel.purchasePackage(
                        fragment.requireActivity(),
                        product
                    )
            }
            else -> {
                val intent =
                    Intent(Intent.ACTION_VIEW).apply {
                        data =
                            Uri.parse(
                                "https://play.google.com/store/account/" +
                                        "subscriptions"
                            )
                        // Limits the intent to the store app; if that app is missing,
                        // startActivity throws ActivityNotFoundException.
                        setPackage("com.android.vending")
                    }

                fragment.startActivity(intent)
            }
        }
    }

    private companion object {

        private const val PURCHASE =
            0

        private const val TERMS =
            1

        private const val POLICY =
            2

        private const val CANCEL =
            3
    }
}
