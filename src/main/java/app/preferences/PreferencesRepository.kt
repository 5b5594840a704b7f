package app.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class PreferencesRepository(
    private val dataStore: DataStore<Preferences>,
) {
    companion object {
        /**
         * This prefix is part of every stored key name, so changing it leaves values saved under
         * the old names unreadable.
         */
        private const val PREFERENCES_KEY_PREFIX = "com.callevel.videogen.preferences."

        val userIdKey = stringPreferencesKey("${PREFERENCES_KEY_PREFIX}userId")
        val fcmTokenKey = stringPreferencesKey("${PREFERENCES_KEY_PREFIX}fcmToken")
        val newFcmTokenFlagKey =
            booleanPreferencesKey("${PREFERENCES_KEY_PREFIX}newFcmTokenFlag")
        val authTokenKey = stringPreferencesKey("${PREFERENCES_KEY_PREFIX}authToken")
        val emailKey = stringPreferencesKey("${PREFERENCES_KEY_PREFIX}email")
        val onboardingKey = booleanPreferencesKey("${PREFERENCES_KEY_PREFIX}onboarding")
        val inProgressVideoIdKey = stringPreferencesKey("${PREFERENCES_KEY_PREFIX}inProgressVideoId")
        val whatsNewKey = stringPreferencesKey("${PREFERENCES_KEY_PREFIX}whatsNew")
    }

    suspend fun <T> get(key: Preferences.Key<T>): T? = withContext(Dispatchers.IO) {
        // Reads one snapshot of the current data and returns null when the key was never set. A
        // read IOException is not caught here.
        dataStore.data.first()[key]
    }

    suspend fun <T> set(key: Preferences.Key<T>, value: T): Result<T> =
        withContext(Dispatchers.IO) {
            // Only IOException becomes a failed Result; any other exception from edit propagates
            // to the caller.
            try {
                dataStore.edit {
                    it[key] = value
                }
                return@withContext Result.success(value)
            } catch(e: IOException) {
                return@withContext Result.failure(e)
            }
        }

    suspend fun remove(key: Preferences.Key<Any>): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            dataStore.edit {
                it.remove(key)
            }
            return@withContext Result.success(Unit)
        } catch(e: IOException) {
            return@withContext Result.failure(e)
        }
    }

    suspend fun setAuthToken(authToken: String): Result<String> = set(authTokenKey, authToken)

    suspend fun setEmail(email: String): Result<String> = set(emailKey, email)

    suspend fun setFcmToken(fcmToken: String): Result<String> = set(fcmTokenKey, fcmToken)

    suspend fun setUserId(userId: String): Result<String> = set(userIdKey, userId)

    /**
     * Stores false rather than removing the key.
     */
    suspend fun resetNewFcmTokenFlag(): Result<Boolean> = set(newFcmTokenFlagKey, false)

    suspend fun setOnboarding(onboarding: Boolean): Result<Boolean> = set(onboardingKey, onboarding)

    suspend fun setInProgressVideoId(videoId: String): Result<String> = set(inProgressVideoIdKey, videoId)

    /**
     * The cast only satisfies remove's signature; DataStore matches keys by name, so this still
     * removes the stored video id.
     */
    suspend fun clearInProgressVideoId(): Result<Unit> = remove(inProgressVideoIdKey as Preferences.Key<Any>)
}
