package app.result

import app.models.Video

data class Playlist(val startIndex: Int, val items: List<Video>)

sealed interface ResultEvent

data class DeleteResult(val success: Boolean) : ResultEvent

data class ReportResult(val success: Boolean) : ResultEvent
