package theming

import android.content.Context
import android.graphics.Color
import com.google.android.material.color.MaterialColors

object ThemeColors {
    fun resolveColor(context: Context, attr: Int): Int = MaterialColors.getColor(context, attr, Color.BLACK)
}
