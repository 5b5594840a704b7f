package app.ui.settings

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.viewModelScope
import base.HostActivity
import com.callevel.videogen.ui.settings.SettingsFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import extensions.copyToClipboard
import notifications.NotificationPermissions.openSettings as openNotificationSettings
import kotlinx.coroutines.launch
import androidx.navigation.fragment.NavHostFragment as FragmentNavigation
import androidx.navigation.ActionOnlyNavDirections as ActionDirections
import app.paywall.Placement as PaywallSource

/**
 * Click listener shared by the controls of the settings screen; [action] selects
 * which control the listener belongs to.
 */
class SettingsClickListener(
    private val fragment: SettingsFragment, private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Each constructor value 0–17 selects one control; any other value shares the app.
        when (action) {
            0 -> {
                FragmentNavigation.findNavController(fragment).navigate(ActionDirections(2131361896))
            }
            1 -> {
                // The !! assumes the view binding is still set when the click arrives. This only
                // hides the view; nothing here records the dismissal.
                fragment.binding!!.proBanner.visibility = View.GONE
            }
            2 -> {
                FragmentNavigation.findNavController(fragment).navigate(ActionDirections(2131361899))
            }
            3 -> {
                FragmentNavigation.findNavController(fragment).navigateUp()
            }
            4 -> {
                val navController = FragmentNavigation.findNavController(fragment)
                val url = "https://company.example/app/agreement/policy"
                val bundle = Bundle()
                bundle.putString("url", url)
                // Actions 4 and 5 open the same destination and differ only in the "url" argument.
                navController.navigate(2131361897, bundle, null)
            }
            5 -> {
                val navController = FragmentNavigation.findNavController(fragment)
                val url = "https://company.example/app/agreement/terms"
                val bundle = Bundle()
                bundle.putString("url", url)
                navController.navigate(2131361897, bundle, null)
            }
            6 -> {
                fragment.startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse("https://support.company.example/hc/en-us")
                    )
                )
            }
            7 -> {
                fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://company.example/")))
            }
            8 -> {
                if (fragment.binding!!.settings.notificationSwitch.isChecked)
                    // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU);
                    // on earlier versions the setting can only be changed in system settings.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        fragment.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                    else
                        openNotificationSettings(fragment.requireContext())
                else{
                    val context = fragment.requireContext()
                    // Turning the switch off clears notifications already shown, then sends the
                    // user to settings.
                    NotificationManagerCompat.from(context).cancelAll()
                    openNotificationSettings(fragment.requireContext())
                }
            }
            9->{
                (fragment.requireActivity() as HostActivity).showLoading(true)
                val vm = fragment.viewModel
                // Runs in the view model's scope, so the restore is not cancelled when the
                // fragment's view goes away.
                vm.viewModelScope.launch {
                    vm.restorePurchases()
                }
            }
            10 -> {
                fragment.showPaywall(PaywallSource.SettingsBanner)
            }
            11 -> {
                // Copies whatever text the view currently shows.
                val msgs = fragment.binding!!.settings.userIdText.text.toString()
                copyToClipboard(fragment, msgs)
            }
            12 -> {
                val msgs = fragment.binding!!.settings.deviceIdText.text.toString()
                copyToClipboard(fragment, msgs)
            }
            13 -> {
                val builder = DialogBuilder(fragment.requireContext())
                    .setTitle(fragment.getString(2132017261))
                builder.setMessage(fragment.getString(2132017258))
                builder.setNegativeButton(fragment.getString(2132017260), null)
                builder.show()
            }
            14 -> {
                FragmentNavigation.findNavController(fragment).navigate(ActionDirections(2131361900))
            }

            15 -> {
                FragmentNavigation.findNavController(fragment).navigate(ActionDirections(2131361898))
            }

            16 -> {
                FragmentNavigation.findNavController(fragment).navigate(ActionDirections(2131361895))
            }

            17 -> {
                // startActivity throws if no installed app can open the link; the failure is
                // recorded in Crashlytics instead of crashing.
                try {
                    val url =
                        "https://play.google.com/store/apps/details?id=com.example.videogen"
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(url)
                    ).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    fragment.startActivity(intent)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }

            else -> {
                val sendIntent = Intent(Intent.ACTION_SEND)
                sendIntent.type = "text/plain"
                val url =
                    "https://play.google.com/store/apps/details?id=com.example.videogen"
                // The link fills the format argument of the string resource.
                val messageText = fragment.getString(2132017667, url)
                sendIntent.putExtra(Intent.EXTRA_TEXT, messageText)
                // The chooser lets the user pick the target app each time instead of using a
                // default.
                val shareIntent = Intent.createChooser(sendIntent, "Share App via")
                fragment.startActivity(shareIntent)
            }
        }
    }
}
