package settings

import androidx.lifecycle.ViewModel
import app.billing.SubscriptionState
import app.billing.SyncRepository
import app.models.User
import app.preferences.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/** Settings: the signed-in user and the restore of purchases. */
@HiltViewModel
class SettingsViewModel @Inject constructor(
    localDataSource: UserRepository,
    private val syncRepository: SyncRepository
) : ViewModel() {

    val user: StateFlow<User> = localDataSource.getUserFlow()

    private val restoreResults = Channel<SubscriptionState>(Channel.BUFFERED)

    // What each restore found, shown once by the screen
    val restoreResult: Flow<SubscriptionState> = restoreResults.receiveAsFlow()

    suspend fun restorePurchases() {
        restoreResults.send(syncRepository.restore())
    }
}
