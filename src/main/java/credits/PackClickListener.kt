package credits

import android.view.View
import com.callevel.videogen.ui.paywall.credits.PaywallCreditFragment

// A tap on a credit pack selects it
class PackClickListener(
    private val fragment: PaywallCreditFragment,
    private val options: List<CreditOption>,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.selectOption(options[index])
    }
}
