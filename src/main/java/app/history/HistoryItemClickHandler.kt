package app.history

import analytics.AnalyticsEvent
import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.models.GenerationStatus
import app.models.GenerationStatusSets
import app.models.Video
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.callevel.videogen.R
import com.callevel.videogen.ui.history.HistoryFragment

class HistoryItemClickHandler(
    private val fragment: HistoryFragment
) : (Video) -> Unit {
    override fun invoke(video: Video) {
        fragment.analyticManager.logEvent(AnalyticsEvent.HistoryVideoClick)
        when {
            // While a selection exists, tapping a video that is not in progress toggles it.
            // In-progress videos fall through to the loading dialog.
            fragment.viewModel.uiState.value.hasSelection && GenerationStatusSets.inProgress.contains(video.status).not() -> {
                HistoryFragment.toggleVideoSelection(fragment, video)
            }

            GenerationStatusSets.inProgress.contains(video.status) -> {
                MaterialAlertDialogBuilder(fragment.requireContext())
                    .setTitle(R.string.generation_loading_title)
                    .setMessage(R.string.generation_loading_message)
                    .setPositiveButton(R.string.common_ok, null)
                    .show()
            }

            // NONE and FAILED both show the failure dialog.
            listOf(
                GenerationStatus.NONE,
                GenerationStatus.FAILED
            ).contains(video.status) -> {
                MaterialAlertDialogBuilder(fragment.requireContext())
                    .setTitle(R.string.main_history_video_failed_title)
                    .setMessage(R.string.main_history_video_failed)
                    .setPositiveButton(R.string.common_ok, null)
                    .show()
            }

            // Only succeeded videos open the result screen. Statuses outside these branches do
            // nothing.
            video.status == GenerationStatus.SUCCEEDED -> {
                fragment.findNavController().navigate(
                    R.id.resultFragment,
                    Bundle().apply {
                        // The video id and the flag are passed to the result destination as
                        // navigation arguments.
                        putString("videoId", video.id)
                        putBoolean("isExplore", false)
                    }
                )
            }
        }
    }
}
