package di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import app.preferences.PreferencesRepository
import app.preferences.UserRepository
import app.remote.ApiClient
import app.remote.RemoteSource
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

// The singletons of the data layer, as DataProviderFactory (Hilt's output of an older version) builds them.
@Module
@InstallIn(SingletonComponent::class)
object DataModule {

    @Provides
    @Singleton
    fun provideDataStorePreferences(@ApplicationContext context: Context): DataStore<Preferences> =
        PreferenceDataStoreFactory.create(
            corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
            produceFile = { context.preferencesDataStoreFile("settings") },
        )

    @Provides
    @Singleton
    fun providePreferencesRepository(dataStore: DataStore<Preferences>) = PreferencesRepository(dataStore)

    @Provides
    @Singleton
    fun provideUserRepository(preferencesRepository: PreferencesRepository) = UserRepository(preferencesRepository)

    @Provides
    @Singleton
    fun provideApiClient(userRepository: UserRepository) = ApiClient.getInstance(userRepository)

    @Provides
    @Singleton
    fun provideRemoteSource(client: ApiClient) = RemoteSource(client)
}
