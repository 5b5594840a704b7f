package contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.IntentCompat
import app.paywall.PaywallActivityArgs
import app.paywall.PaywallDismissed
import app.paywall.PaywallResult
import com.callevel.videogen.ui.paywall.PaywallActivity

/** Opens the paywall for an offering or placement and reads how it ended. */
class PaywallResultContract : ActivityResultContract<PaywallActivityArgs, PaywallResult>() {
    override fun createIntent(context: Context, input: PaywallActivityArgs): Intent =
        Intent(context, PaywallActivity::class.java).putExtra("ARGS_EXTRA", input)

    override fun parseResult(resultCode: Int, intent: Intent?): PaywallResult =
        intent?.let { IntentCompat.getParcelableExtra(it, "RESULT_EXTRA", PaywallResult::class.java) } ?: PaywallDismissed
}
