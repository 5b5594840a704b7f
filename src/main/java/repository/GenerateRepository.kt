package repository

import app.billing.Syncer
import app.models.GenerateParams
import app.models.GenerateResult
import app.models.Progress
import app.models.Video
import app.remote.RemoteSource
import javax.inject.Inject
import javax.inject.Singleton

// The user's generations on the backend (starting them, their progress, the list of their videos)
// and the explore feed.
@Singleton
class GenerateRepository @Inject constructor(private val remoteSource: RemoteSource, private val syncer: Syncer) {

    var videos: List<Video> = emptyList()
        private set

    var otherVideos: List<Video> = emptyList()
        private set

    // A started generation spends a credit: every screen showing credits follows the synced user
    suspend fun generate(params: GenerateParams): Result<GenerateResult> =
        remoteSource.submit(params).onSuccess { syncer.sync(false) }

    suspend fun getProgress(videoId: String): Result<Progress> = remoteSource.getTaskStatus(videoId)

    // The outcome of the last sync: what loadVideos hands on, so a refresh is not fetched twice
    private var lastSync: Result<List<Video>> = Result.success(emptyList())

    suspend fun syncHistory(): Result<List<Video>> =
        remoteSource.getGeneratedVideos().onSuccess { videos = it }.also { lastSync = it }

    suspend fun awaitRefresh() {
        syncHistory()
    }

    fun loadVideos(): Result<List<Video>> = lastSync

    suspend fun load(): Result<List<Video>> = remoteSource.getExploreVideos().onSuccess { otherVideos = it }
}
