package app.paywall

import android.app.Activity
import android.content.DialogInterface
import com.revenuecat.purchases.CustomerInfo
import com.callevel.videogen.ui.paywall.PaywallActivity

class PaywallDismissListener(
    private val activity: PaywallActivity,
    private val customerInfo: CustomerInfo
) : DialogInterface.OnDismissListener {
    /**
     * However the dialog is dismissed, the paywall closes with RESULT_OK and a restore result.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        activity.setResult(Activity.RESULT_OK, PaywallActivity.buildResultIntent(PaywallRestored(customerInfo)))
        activity.finish()
    }
}
