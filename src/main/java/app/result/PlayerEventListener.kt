package app.result

import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import com.callevel.videogen.ui.result.ResultFragment
import util.formatDuration

// Keeps the result screen's playback controls in sync with player events.
class PlayerEventListener(val proto: ResultFragment) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        try {
            val player = proto.player
            // The button is left alone while buffering (state 2), so a short stall does not flip
            // it.
            if (player.playbackState != 2) {
                val button = proto.binding!!.playPauseButton
                button.setChecked(isPlaying)
            }
        } catch (e: Exception) {
        }
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        try {
            val player = proto.player
            // An unset duration (C.TIME_UNSET) leaves the slider range and duration text
            // unchanged.
            if (player.duration != -9223372036854775807L) {
                val endTime = player.duration
                val progressSlider = proto.binding!!.progressSlider
                progressSlider.setValueFrom(0.0f)
                progressSlider.setValueTo(endTime.toFloat())
                proto.binding!!.durationText.setText(formatDuration(endTime))
            }
        } catch (e: Exception) {
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // True only for ready (3) or ended (4): the button is enabled and the indicator hidden
        // then. Unlike the other callbacks this is not wrapped, so binding must be non-null.
        val isBuffering = playbackState == 3 || playbackState == 4
        proto.binding!!.playPauseButton.setEnabled(isBuffering)
        proto.binding!!.loadingIndicator.setVisibility(if (isBuffering) View.GONE else View.VISIBLE)
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
    }
}
