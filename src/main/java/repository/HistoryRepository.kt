package repository

import app.preferences.UserRepository
import app.remote.RemoteSource
import javax.inject.Inject
import javax.inject.Singleton

// What the user does to their own videos on the backend: delete them from their library, report them.
@Singleton
class HistoryRepository @Inject constructor(
    private val remoteSource: RemoteSource,
    private val localDataSource: UserRepository
) {
    suspend fun delete(videoId: String): Result<Unit> = remoteSource.deleteVideo(videoId).map { }

    suspend fun report(videoId: String): Result<Unit> = remoteSource.flagVideo(videoId).map { }
}
