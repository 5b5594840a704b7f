package repository

import app.models.Category
import app.remote.RemoteSource
import javax.inject.Inject
import javax.inject.Singleton

// The backend's catalogue: the studio categories with their prompts and example videos.
@Singleton
class ExploreRepository @Inject constructor(private val remoteSource: RemoteSource) {

    // The catalogue as last loaded; the tool screens look their category up in it
    private var categories: List<Category> = emptyList()

    suspend fun getCategories(): Result<List<Category>> = remoteSource.getCategories().onSuccess { categories = it }

    fun getCategory(id: String): Result<Category> = runCatching { categories.first { it.id == id } }
}
