package app.history

import com.callevel.videogen.ui.history.HistoryFragment

class HistoryViewModelProvider(
    private val fragment: HistoryFragment
) : () -> VideoAdapter {
    /**
     * Each call builds a new adapter wired to the fragment's click and long-click handlers.
     */
    override fun invoke(): VideoAdapter {
        return VideoAdapter(
            fragment.onItemClickListener,
            fragment.onItemLongClickListener
        )
    }
}
