package ralvotro

import android.os.Bundle
import android.view.View
import com.callevel.videogen.R
import com.callevel.videogen.ui.paywall.flashsale.RalvoTroFragment
import androidx.navigation.fragment.NavHostFragment as NavigationHelper

class FlashSaleClickListener(
    private val fragment: RalvoTroFragment,
    private val action: Int,
) : View.OnClickListener {
    // Actions: 0 purchase, 1 terms, 2 privacy policy, 3 dismiss, otherwise restore purchases.
    override fun onClick(view: View) {
        when (action) {
            // With no package selected, the purchase click does nothing.
            0 ->
                fragment.viewModel.value.selectedPackage?.let { pkg ->
                    fragment.args.purchasePackage(fragment.requireActivity(), pkg)
                }
            // The webview destination receives the page under the "url" argument key.
            1 -> NavigationHelper.findNavController(fragment).navigate(R.id.fragment_webview, Bundle().apply { putString("url", "https://vendor.example/app/agreement/terms") }, null)
            2 -> NavigationHelper.findNavController(fragment).navigate(R.id.fragment_webview, Bundle().apply { putString("url", "https://vendor.example/app/agreement/policy") }, null)
            // Dismiss and any unknown action go through the paywall args rather than navigation.
            3 -> fragment.args.finishPaywall()
            else -> fragment.args.restorePurchases()
        }
    }
}
