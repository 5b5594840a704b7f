package app.history

import android.view.View
import app.models.GenerationStatusSets

class HistoryLongClickListener(
    private val item: HistoryVideoUiItem,
    private val adapter: VideoAdapter
) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        val video = item.video
        if (GenerationStatusSets.inProgress.contains(video.status).not()) {
            adapter.onItemLongClick(video)
        }
        // The long press is consumed even for in-progress videos, so no click follows and they
        // never enter selection.
        return true
    }
}
