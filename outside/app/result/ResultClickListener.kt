package app.result

import android.os.Bundle
import android.view.View

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.lifecycleScope

import com.callevel.videogen.R
import com.callevel.videogen.ui.result.ResultFragment

import dialogs.AlertBuilder

import events.AnalyticsEvent

import kotlinx.coroutines.launch

import navigation.NavLookup

// Click handler for the result screen's buttons; [model] selects the action.
class ResultClickListener(val proto: ResultFragment, val model: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (model) {
            0 -> {
                NavLookup.find(proto).navigateUp()
            }

            1 -> {
                proto.analytics().track(AnalyticsEvent.ShareVideoClick)
                val video = proto.viewModel.getPlaylistItem(proto.playerPosition).getOrNull() ?: return
                proto.lifecycleScope.launch(block = ResultLoadingCoroutine(proto, video))
            }

            2 -> {
                proto.analytics().track(AnalyticsEvent.DownloadVideoClick)
                val video = proto.viewModel.getPlaylistItem(proto.playerPosition).getOrNull() ?: return
                proto.lifecycleScope.launch(block = ResultItemActionCoroutine(proto, video))
            }

            3 -> {
                try {
                    val player = proto.player

                    val shouldPause: Boolean
                    if (player.playbackState() == 3 && player.playWhenReady()) {
                        player.verifyApplicationThread()
                        shouldPause = player.playbackInfo.suppressionReason == 0
                    } else {
                        shouldPause = false
                    }
                    if (shouldPause) {
                        player.setPlayWhenReady(false)
                    } else if (player.currentPosition() == player.duration()) {
                        val restartPlayer = proto.player
                        restartPlayer.seekWithCommand(5, 0L)
                        restartPlayer.setPlayWhenReady(true)
                    } else {
                        player.setPlayWhenReady(true)
                    }
                } catch (e: Exception) {
                }
            }

            4 -> {
                proto.analytics().track(AnalyticsEvent.TryVideoClick)
                val navController = NavLookup.find(proto)
                val value = navController.getBackStackEntry(R.id.trackTeachingMethod).savedStateLazy.value as SavedStateHandle
                val video = proto.viewModel.getPlaylistItem(proto.playerPosition).getOrNull()
                value.c(video?.id, "VIDEO_TO_TRY_ID_SAVED_STATE_KEY")
                navController.popBackStack(R.id.trackTeachingMethod, false)
            }

            5 -> {
                val builder = AlertBuilder(proto.requireContext())
                builder.setTitle(R.string.error_title_delete_video)
                builder.setMessage(R.string.error_message_delete_video)
                builder.setPositiveButton(R.string.error_button_delete, SurfaceFormFactory(0, proto)).create().show()
            }

            else -> {
                val viewModel = proto.viewModel
                val navController = NavLookup.find(proto)
                val videoId = viewModel.videoId
                val bundle = Bundle()
                bundle.putString("videoId", videoId)
                navController.navigate(R.id.AnnotationRetentionImpl, bundle, null)
            }
        }
    }
}
