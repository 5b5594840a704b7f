package app.history

import app.models.Video

/**
 * Pairs a video with its selection flag. Selection changes are made by copying the item.
 */
data class HistoryVideoUiItem(
    val video: Video,
    val isSelected: Boolean
)
