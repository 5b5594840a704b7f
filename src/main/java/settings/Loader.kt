package settings

import android.annotation.SuppressLint
import android.provider.Settings
import android.view.View
import com.callevel.videogen.ui.settings.SettingsFragment
import kotlinx.coroutines.CoroutineScope

/** Shows the user on Settings: email, user and device ids, and the pro banner while not subscribed. */
class Loader(private val fragment: SettingsFragment) : suspend (CoroutineScope) -> Unit {
    @SuppressLint("HardwareIds")
    override suspend fun invoke(scope: CoroutineScope) {
        val deviceId = Settings.Secure.getString(fragment.requireContext().contentResolver, Settings.Secure.ANDROID_ID)
        fragment.viewModel.user.collect { user ->
            val binding = fragment.binding
            binding.body.userEmailText.text = user.email
            binding.settings.userIdText.text = user.id
            binding.settings.deviceIdText.text = deviceId
            if (user.isPremium) binding.proBanner.visibility = View.GONE
        }
    }
}
