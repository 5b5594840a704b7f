package app.result

import com.callevel.videogen.ui.result.ResultFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Polls the player every 200 ms while the scope is active and reports position changes to the fragment.
class PositionTrackerContinuation(val fragment: ResultFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            try {
                val player = fragment.player
                if (player.playbackState == 3 || player.playbackState == 4) {
                    var position = player.currentPosition
                    val duration = player.duration
                    // Position is clamped to duration: 10 500 with a duration of 10 000 becomes 10
                    // 000.
                    if (position > duration) {
                        position = duration
                    }
                    if (fragment.lastPosition != position && fragment.progressUpdatesEnabled) {
                        fragment.onPositionChanged(position)
                    }
                    // lastPosition is updated even while progress updates are off, so turning them
                    // back on does not report a position already seen.
                    fragment.lastPosition = position
                }
            } catch (e: Exception) {
            }
            // The delay sits outside the try, so cancellation is not swallowed and ends the loop.
            delay(200L)
        }
    }
}
