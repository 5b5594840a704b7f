package app.hugging

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.callevel.videogen.R

/**
 * Builder blocks for navOptions: kind 0 configures popUpTo, and any other kind builds the nav
 * options. p1 must be the matching builder, or the cast throws.
 */
internal class NavOptionsLambda private constructor(private val kind: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val builder = p1 as PopUpToBuilder
                // huggingMaker itself stays on the back stack.
                builder.inclusive = false
            }

            else -> {
                val builder = p1 as NavOptionsBuilder
                builder.popUpTo(R.id.huggingMaker, POP_UP_TO)
            }
        }
    }

    companion object {
        internal val POP_UP_TO: NavOptionsLambda = NavOptionsLambda(0)
        internal val NAV_OPTIONS: NavOptionsLambda = NavOptionsLambda(1)
    }
}
