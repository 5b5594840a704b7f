package di

import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import javax.inject.Provider
import app.preferences.PreferencesRepository
import app.preferences.UserRepository
import remote.RemoteClient
import app.remote.RemoteSource
import repository.GenerateRepository
import repository.HistoryRepository
import repository.RemoteRepository
import screen.ScreenSource

internal class DataProviderFactory(
  private val singletonComponent: SingletonComponent,
  private val id: Int,
) : Provider<Any> {
  /**
   * Each branch builds one binding; the ids form a chain of 6 to 5 to 4 to 3 to 2, then to 1, 7
   * and 8. Every upstream provider returns Any, so a miswired id shows up as a ClassCastException
   * here rather than at compile time.
   */
  override fun get(): Any {
    when (id) {
      0 -> {
        return ScreenSource()
      }
      1 -> {
        return RemoteRepository(singletonComponent.provideRemoteSourceProvider.get() as RemoteSource)
      }
      2 -> {
        return RemoteSource(singletonComponent.provideRemoteClientProvider.get() as RemoteClient)
      }
      3 -> {
        val localDataSource = singletonComponent.provideUserRepositoryProvider.get() as UserRepository
        // Concurrent requests for id 3 serialize on the RemoteClient object's lock before
        // getInstance runs.
        return synchronized(RemoteClient) { RemoteClient.getInstance(localDataSource) }
      }
      4 -> {
        return UserRepository((singletonComponent.providePreferencesRepositoryProvider.get() as PreferencesRepository))
      }
      5 -> {
        // The cast cannot check the Preferences type argument because of erasure, hence the
        // suppression.
        @Suppress("UNCHECKED_CAST")
        return PreferencesRepository((singletonComponent.provideDataStorePreferencesProvider.get() as DataStore<Preferences>))
      }
      6 -> {
        val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule)
        // A second active DataStore on the same file fails when read, so this id should be served
        // once per process. An unreadable file is replaced with empty preferences, which resets
        // stored settings instead of failing every read.
        return PreferenceDataStoreFactory.create(
          corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
          produceFile = { context.preferencesDataStoreFile("settings") },
        )
      }
      7 -> {
        return GenerateRepository(singletonComponent.provideRemoteSourceProvider.get() as RemoteSource)
      }
      8 -> {
        return HistoryRepository(singletonComponent.provideRemoteSourceProvider.get() as RemoteSource, singletonComponent.provideUserRepositoryProvider.get() as UserRepository)
      }
      else -> throw AssertionError(id)
    }
  }
}
