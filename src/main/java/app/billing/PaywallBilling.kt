package app.billing

import app.models.User
import app.preferences.UserRepository
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesException
import com.revenuecat.purchases.awaitRestore
import javax.inject.Inject

/** What a restore of purchases found. */
sealed interface SubscriptionState

sealed interface HistoryResult : SubscriptionState {
    val customerInfo: CustomerInfo
}

typealias FailedResult = Failed
typealias SuccessResult = HistoryResult
typealias ActiveSubHistoryFound = HistoryFoundWithActiveSub
typealias NoActiveSubHistoryFound = HistoryFoundWithNoActiveSub
typealias SyncManager = Syncer

/** Signs a buyer in on the backend before their purchase is synced. */
class PurchaseRepository @Inject constructor(private val tokenRefresher: TokenRefresher) {
    suspend fun loadUser() = tokenRefresher.refresh()
}

/** Restores the store purchases and syncs an active subscription to the backend. */
class SyncRepository @Inject constructor(
    private val localDataSource: UserRepository,
    private val syncer: Syncer
) {
    suspend fun restore(): SubscriptionState {
        val customerInfo = try {
            Purchases.sharedInstance.awaitRestore()
        } catch (e: PurchasesException) {
            return Failed(e)
        }
        val user: User = localDataSource.user
        return when {
            customerInfo.entitlements.active.isNotEmpty() -> {
                syncer.sync(true)
                HistoryFoundWithActiveSub(customerInfo, localDataSource.user)
            }
            customerInfo.allPurchasedProductIds.isNotEmpty() -> HistoryFoundWithNoActiveSub(customerInfo, user)
            else -> NoPurchaseHistory(customerInfo)
        }
    }
}
