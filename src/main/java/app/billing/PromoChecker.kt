package app.billing

import app.preferences.UserRepository
import app.remote.RemoteSource
import javax.inject.Inject

// Redeems a promo code for the user on the backend.
class PromoChecker @Inject constructor(
    private val remoteSource: RemoteSource,
    private val localDataSource: UserRepository
) {
    suspend fun redeem(code: String): Result<Unit> = remoteSource.updateAccount(code, localDataSource.user.id)
}
