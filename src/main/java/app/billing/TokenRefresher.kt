package app.billing

import app.preferences.UserRepository
import app.remote.RemoteSource
import javax.inject.Inject

// Signs the user in on the backend with their RevenueCat user id and keeps the token it issues.
class TokenRefresher @Inject constructor(
    private val remoteSource: RemoteSource,
    private val localDataSource: UserRepository
) {
    suspend fun refresh() {
        val user = localDataSource.user
        remoteSource.fetchToken(user.id, user.fcmToken).onSuccess { localDataSource.updateAuthToken(it) }
    }
}
