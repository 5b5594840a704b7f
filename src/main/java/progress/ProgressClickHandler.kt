package progress

import android.Manifest
import android.os.Build
import android.view.View
import androidx.navigation.fragment.findNavController
import notifications.NotificationPermissions
import com.callevel.videogen.ui.progress.ProgressFragment

/**
 * Action 0 navigates up; any other action asks for notification access.
 */
class ProgressClickHandler(private val fragment: ProgressFragment, private val action: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                fragment.findNavController().navigateUp()
            }
            else -> {
                // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices
                // get app settings instead of a prompt.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    fragment.notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    NotificationPermissions.openSettings(fragment.requireContext())
                }
            }
        }
    }
}
