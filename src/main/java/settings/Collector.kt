package settings

import app.billing.Failed
import app.billing.HistoryFoundWithActiveSub
import app.billing.HistoryFoundWithNoActiveSub
import app.billing.NoPurchaseHistory
import base.HostActivity
import com.callevel.videogen.ui.settings.SettingsFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.CoroutineScope

/** Ends the loading of a restore of purchases on Settings and tells what it found. */
class Collector(private val fragment: SettingsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.restoreResult.collect { result ->
            (fragment.requireActivity() as HostActivity).showLoading(false)
            // title, message, button
            val texts = when (result) {
                is Failed -> Triple(2132017568, 2132017566, 2132017567)
                is HistoryFoundWithActiveSub -> Triple(2132017574, 2132017572, 2132017573)
                is HistoryFoundWithNoActiveSub -> Triple(2132017565, 2132017563, 2132017564)
                is NoPurchaseHistory -> Triple(2132017571, 2132017569, 2132017570)
            }
            MaterialAlertDialogBuilder(fragment.requireContext())
                .setTitle(texts.first)
                .setMessage(texts.second)
                .setPositiveButton(texts.third, null)
                .show()
        }
    }
}
