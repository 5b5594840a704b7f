package app.billing

import app.preferences.UserRepository
import app.remote.RemoteSource
import javax.inject.Inject

// Brings the user's credits and premium state from the backend, signing in first when asked to.
class Syncer @Inject constructor(
    private val remoteSource: RemoteSource,
    private val localDataSource: UserRepository,
    private val tokenRefresher: TokenRefresher
) {
    suspend fun sync(refreshToken: Boolean) {
        if (refreshToken) tokenRefresher.refresh()
        remoteSource.getUsage().onSuccess { localDataSource.updateMembership(it) }
    }
}
