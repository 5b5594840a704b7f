package progress

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.callevel.videogen.R
import kotlin.jvm.internal.Lambda

/**
 * One class backs two navigation callbacks, chosen by action: 0 sets popUpTo inclusive, and any
 * other value pops back to the progress screen.
 */
class NavOptionsLambda private constructor(arity: Int, private val action: Int) : Lambda<Unit>(arity), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when(action) {
            0 -> {
                val popUpToBuilder: PopUpToBuilder = p1 as PopUpToBuilder
                popUpToBuilder.inclusive = true
            } else -> {
                val navOptionsBuilder: NavOptionsBuilder = p1 as NavOptionsBuilder
                // Passing POP_UP_TO makes the pop inclusive, so the progress destination itself is
                // removed too.
                navOptionsBuilder.popUpTo(R.id.progressFragment, POP_UP_TO)
            }
        }
    }

    companion object {
        @JvmField
        val POP_UP_TO: NavOptionsLambda = NavOptionsLambda(1, 0)
        @JvmField
        val NAV_OPTIONS: NavOptionsLambda = NavOptionsLambda(1, 1)
    }
}
