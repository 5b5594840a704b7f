package app.result

import android.view.View

import app.layout.ResultLayoutBinding

import com.callevel.videogen.ui.result.ResultFragment

import media.MediaEntry
import media.MediaTimeline
import media.PlaybackListener

import timefmt.TimeFormatter

// Keeps the result screen's playback controls in sync with player events.
class PlayerEventListener(val proto: ResultFragment) : PlaybackListener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        try {
            val player = proto.player
            if (player.playbackState() != 2) {
                val button = (proto.binding!! as ResultLayoutBinding).playPauseButton
                button.setChecked(!button.checkedState)
            }
        } catch (e: Exception) {
        }
    }

    override fun onTimelineChanged(timeline: MediaTimeline, reason: Int) {
        try {
            val player = proto.player
            if (player.duration() != -9223372036854775807L) {
                val endTime = player.duration()
                val progressSlider = (proto.binding!! as ResultLayoutBinding).progressSlider
                progressSlider.setValueFrom(0.0f)
                progressSlider.setValueTo(endTime.toFloat())
                (proto.binding!! as ResultLayoutBinding).durationText.setText(TimeFormatter.format(endTime))
            }
        } catch (e: Exception) {
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        val isBuffering = playbackState == 3 || playbackState == 4
        (proto.binding!! as ResultLayoutBinding).playPauseButton.setEnabled(isBuffering)
        (proto.binding!! as ResultLayoutBinding).loadingIndicator.setVisibility(if (isBuffering) View.GONE else View.VISIBLE)
    }

    override fun onMediaItemTransition(mediaItem: MediaEntry?, reason: Int) {
    }
}
