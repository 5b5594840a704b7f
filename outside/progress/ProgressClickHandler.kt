package progress

import android.Manifest
import android.os.Build
import android.view.View
import com.callevel.videogen.ui.progress.ProgressFragment

class ProgressClickHandler(private val fragment: ProgressFragment, private val action: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                q4.e_2.k(fragment).q()
            }
            else -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    fragment.notificationPermissionLauncher.a(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    m3.c_2.q(fragment.s0())
                }
            }
        }
    }
}
