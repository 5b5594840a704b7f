package util

import androidx.fragment.app.Fragment
import com.google.android.material.color.MaterialColors
import java.util.Locale

/** A duration in milliseconds as m:ss. */
fun formatDuration(millis: Long): String {
    val seconds = millis.coerceAtLeast(0) / 1000
    return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60)
}

fun resolveThemeColor(attr: Int, fragment: Fragment): Int = MaterialColors.getColor(fragment.requireView(), attr)
