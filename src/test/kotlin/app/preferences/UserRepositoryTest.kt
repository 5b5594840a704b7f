package app.preferences

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserRepositoryTest {

    private fun <T> withRepository(block: suspend (UserRepository) -> T): T {
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val dataStore = PreferenceDataStoreFactory.create(scope = scope) {
            RuntimeEnvironment.getApplication().preferencesDataStoreFile("settings")
        }
        try {
            return runBlocking { block(UserRepository(PreferencesRepository(dataStore))) }
        } finally {
            scope.cancel()
        }
    }

    @Test
    fun userIdAndTokensPersistUnderTheirOwnKeys() {
        val firstId = withRepository { repository ->
            repository.syncUserData()
            repository.updateAuthToken("auth-1")
            repository.updateFcmToken("fcm-1")
            repository.user.id
        }
        withRepository { repository ->
            repository.syncUserData()
            assertEquals(firstId, repository.user.id)
            assertEquals("auth-1", repository.user.authToken)
            assertEquals("fcm-1", repository.user.fcmToken)
            assertEquals(repository.user, repository.getUserFlow().value)
            assertNotEquals(repository.user.id, repository.user.fcmToken)
        }
    }
}
