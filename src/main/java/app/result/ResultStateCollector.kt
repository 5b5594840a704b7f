package app.result

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.callevel.videogen.R
import com.callevel.videogen.ui.result.ResultFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import androidx.media3.common.MediaItem
import app.base.isError
import app.base.isSuccess

// kind 0 collects the UI state, any other kind collects one-off result events.
class ResultStateCollector(val fragment: ResultFragment, val kind: Int) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // kind 0 expects ResultUiState values, any other kind ResultEvent; other types fail the
        // cast.
        when (kind) {
            0 -> {
                val state = value as ResultUiState
                if (state.isSuccess) {
                    val playlist = state.playlist
                    fragment.binding.reportButton.visibility =
                        if (state.isReportVisible) View.VISIBLE else View.GONE
                    fragment.binding.deleteButton.visibility =
                        if (state.isDeleteVisible) View.VISIBLE else View.GONE

                    fragment.player.run {
                        // Each success state reloads the whole playlist at position 0 of
                        // startIndex; prepare() is needed before the player loads the new items.
                        setMediaItems(playlist.items.map { MediaItem.fromUri(it.url) }, playlist.startIndex, 0L)
                        prepare()
                    }
                    // If the lookup fails, the prompt text and visibility keep their previous
                    // values; a blank prompt is hidden.
                    fragment.viewModel.getPlaylistItem(fragment.playerPosition).onSuccess { item ->
                        fragment.binding.promptText.text = item.prompt
                        fragment.binding.promptText.visibility =
                            if (item.prompt.isNotBlank()) View.VISIBLE else View.GONE
                    }
                }
                if (state.isError) {
                    // An error state must carry its cause
                    requireNotNull(state.error)
                }
            }
            else -> {
                val event = value as ResultEvent
                // Events other than DeleteResult and ReportResult are ignored.
                if (event is DeleteResult) {
                    if (event.success) {
                        Toast.makeText(
                            fragment.requireContext(),
                            R.string.video_deleted,
                            Toast.LENGTH_SHORT
                        ).show()
                        // Leaves the screen 800 ms after the toast; in lifecycleScope, so it is
                        // cancelled if the fragment is destroyed first.
                        fragment.lifecycleScope.launch {
                            delay(800L)
                            fragment.findNavController().popBackStack()
                        }
                    } else {
                        // Loading is cleared only on failure; on success it stays set until the
                        // screen is popped.
                        ResultFragment.setDeleteLoading(fragment, false)
                        Toast.makeText(
                            fragment.requireContext(),
                            R.string.video_delete_failed,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else if (event is ReportResult) {
                    if (event.success) {
                        Toast.makeText(
                            fragment.requireContext(),
                            R.string.video_report_success,
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            fragment.requireContext(),
                            R.string.video_report_failed,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }
}
