package app.evrerex

import android.os.Bundle
import androidx.navigation.NavArgs

data class EditPromptBottomSheetFragmentArgs(
    val order: Int,
    val value: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditPromptBottomSheetFragmentArgs {
            bundle.classLoader = EditPromptBottomSheetFragmentArgs::class.java.classLoader

            // There is no default, so a missing key throws instead of falling back to zero.
            val order: Int =
                if (bundle.containsKey("order")) bundle.getInt("order")
                else throw IllegalArgumentException("Required argument \"order\" is missing and does not have an android:defaultValue")

            // The key must exist, but its stored value may be null; only a missing key throws.
            val value: String? =
                if (bundle.containsKey("value")) bundle.getString("value")
                else throw IllegalArgumentException("Required argument \"value\" is missing and does not have an android:defaultValue")

            return EditPromptBottomSheetFragmentArgs(order, value)
        }
    }
}
