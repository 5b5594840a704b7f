package progress

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.models.GenerationStatus
import app.models.Progress
import com.callevel.videogen.R
import com.callevel.videogen.ui.progress.ProgressFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

// A finished generation opens its video in Result in place of Progress; a failed one says so and goes back.
fun ProgressCompletion(fragment: ProgressFragment, status: Progress) {
    if (status.status == GenerationStatus.SUCCEEDED) {
        fragment.findNavController().navigate(
            R.id.resultFragment,
            bundleOf("videoId" to status.videoId, "isExplore" to false),
            navOptions(NavOptionsLambda.NAV_OPTIONS)
        )
    } else {
        fragment.binding.statusText.clearAnimation()
        fragment.binding.statusText.setText(R.string.generation_failed_title)
        MaterialAlertDialogBuilder(fragment.requireContext())
            .setTitle(R.string.generation_failed_title)
            .setMessage(R.string.generation_failed_message)
            .setPositiveButton(R.string.common_ok) { _, _ -> fragment.findNavController().navigateUp() }
            .show()
    }
}
