package app.paywall2

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.callevel.videogen.ui.paywall.subscriptions.SubscriptionsPaywallFragment

class PaywallClickListener(
    private val fragment: SubscriptionsPaywallFragment,
    private val action: Int,
) : View.OnClickListener {

    /**
     * One listener class serves every button. Action 0 buys, 1 and 2 open agreements, 3 finishes,
     * and any other value restores purchases.
     */
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val pkg = fragment.subscriptionsViewModel.selectedPackage
                // With no selected package, the tap does nothing.
                if (pkg != null) {
                    val vm = fragment.purchaseViewModel
                    vm.purchasePackage(fragment.requireActivity(), pkg)
                }
            }
            1 -> {
                val nav = fragment.findNavController()
                val args = Bundle()
                args.putString("url", "https://company.example/app/agreement/terms")
                // Both agreement actions use the same destination; only the url argument differs.
                nav.navigate(2131361881, args)
            }
            2 -> {
                val nav2 = fragment.findNavController()
                val args2 = Bundle()
                args2.putString("url", "https://company.example/app/agreement/policy")
                nav2.navigate(2131361881, args2)
            }
            3 -> {
                val vm2 = fragment.purchaseViewModel
                vm2.finishPaywall()
            }
            else -> {
                val vm3 = fragment.purchaseViewModel
                vm3.restorePurchases()
            }
        }
    }
}
