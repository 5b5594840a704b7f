package repository

import app.models.Category
import app.remote.RemoteSource
import javax.inject.Inject
import javax.inject.Singleton

// The backend's catalogue: the studio categories with their prompts and example videos.
@Singleton
class ExploreRepository @Inject constructor(private val remoteSource: RemoteSource) {

    suspend fun getCategories(): Result<List<Category>> = remoteSource.listTasks()
}
