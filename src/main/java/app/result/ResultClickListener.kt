package app.result

import android.os.Bundle
import android.view.View
import analytics.AnalyticsEvent
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.callevel.videogen.R
import com.callevel.videogen.ui.result.ResultFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch

// Click handler for the result screen's buttons; [model] selects the action.
class ResultClickListener(val proto: ResultFragment, val model: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (model) {
            0 -> {
                proto.findNavController().navigateUp()
            }

            1 -> {
                proto.analyticManager.logEvent(AnalyticsEvent.ShareVideoClick)
                // An index outside the playlist gives a failed Result, and the click does nothing.
                val video = proto.viewModel.getPlaylistItem(proto.playerPosition).getOrNull() ?: return
                proto.lifecycleScope.launch { proto.resultLoadingCoroutine(video) }
            }

            2 -> {
                proto.analyticManager.logEvent(AnalyticsEvent.DownloadVideoClick)
                val video = proto.viewModel.getPlaylistItem(proto.playerPosition).getOrNull() ?: return
                proto.lifecycleScope.launch { proto.resultItemActionCoroutine(video) }
            }

            3 -> {
                try {
                    val player = proto.player

                    val shouldPause: Boolean
                    // Pause only while really playing: ready (3), playWhenReady set and no
                    // suppression (0).
                    if (player.playbackState == 3 && player.playWhenReady) {
                        shouldPause = player.playbackSuppressionReason == 0
                    } else {
                        shouldPause = false
                    }
                    if (shouldPause) {
                        player.setPlayWhenReady(false)
                    } else if (player.currentPosition == player.duration) {
                        val restartPlayer = proto.player
                        restartPlayer.seekTo(0L)
                        restartPlayer.setPlayWhenReady(true)
                    } else {
                        player.setPlayWhenReady(true)
                    }
                } catch (e: Exception) {
                }
            }

            4 -> {
                proto.analyticManager.logEvent(AnalyticsEvent.TryVideoClick)
                val navController = proto.findNavController()
                val value = navController.getBackStackEntry(R.id.mainFragment).savedStateHandle
                val video = proto.viewModel.getPlaylistItem(proto.playerPosition).getOrNull()
                // The id, which may be null when the index is out of range, is handed to the main
                // screen through its saved state.
                value["VIDEO_TO_TRY_ID_SAVED_STATE_KEY"] = video?.id
                // inclusive is false, so mainFragment stays on the stack and reads the id.
                navController.popBackStack(R.id.mainFragment, false)
            }

            5 -> {
                val builder = MaterialAlertDialogBuilder(proto.requireContext())
                builder.setTitle(R.string.error_title_delete_video)
                builder.setMessage(R.string.error_message_delete_video)
                builder.setPositiveButton(R.string.error_button_delete) { _, _ ->
                    // Delete cannot be tapped again while the video is being deleted
                    ResultFragment.setDeleteLoading(proto, true)
                    val viewModel = proto.viewModel
                    viewModel.viewModelScope.launch { viewModel.deleteVideo() }
                }.create().show()
            }

            else -> {
                val viewModel = proto.viewModel
                val navController = proto.findNavController()
                val videoId = viewModel.videoId
                val bundle = Bundle()
                bundle.putString("videoId", videoId)
                // The report sheet gets the screen's videoId, not the item at the player position.
                navController.navigate(R.id.reportBottomSheetFragment, bundle, null)
            }
        }
    }
}
