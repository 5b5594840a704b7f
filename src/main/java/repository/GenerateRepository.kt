package repository

import app.models.Progress
import app.models.Video
import app.remote.RemoteSource
import javax.inject.Inject
import javax.inject.Singleton

// The user's generations on the backend: their progress and the list of their videos.
@Singleton
class GenerateRepository @Inject constructor(private val remoteSource: RemoteSource) {

    var videos: List<Video> = emptyList()
        private set

    suspend fun getProgress(videoId: String): Result<Progress> = remoteSource.getTaskStatus(videoId)

    suspend fun syncHistory(): Result<List<Video>> = remoteSource.listTemplates().onSuccess { videos = it }
}
