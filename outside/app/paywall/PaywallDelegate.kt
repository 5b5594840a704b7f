package app.paywall

import com.callevel.videogen.ui.paywall.PaywallActivity

/**
 * Selectors repeat in threes. 0 and 3 both call e, and 1 and 4 both call x. Any other value,
 * negatives included, calls l.
 */
class PaywallDelegate(
    private val thisRef: PaywallActivity,
    private val selector: Int,
) : Function0<Any> {
    override fun invoke(): Any =
        when (selector) {
            0 -> thisRef.e()
            1 -> thisRef.x()
            2 -> thisRef.l()
            3 -> thisRef.e()
            4 -> thisRef.x()
            else -> thisRef.l()
        }
}
