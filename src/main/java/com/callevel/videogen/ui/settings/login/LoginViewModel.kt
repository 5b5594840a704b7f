package com.callevel.videogen.ui.settings.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.Syncer
import app.preferences.UserRepository
import app.remote.RemoteSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/** Signs in with email and password: the account's token and email are kept and its membership is synced. */
@HiltViewModel
class LoginViewModel @Inject constructor(
    private val remoteSource: RemoteSource,
    private val localDataSource: UserRepository,
    private val syncer: Syncer
) : ViewModel() {

    private val results = Channel<Boolean>(Channel.BUFFERED)

    // Whether each sign-in worked
    val loggedIn: Flow<Boolean> = results.receiveAsFlow()

    fun submit(email: String, password: String) {
        viewModelScope.launch {
            val token = remoteSource.login(email, password).getOrNull()
            if (token != null) {
                localDataSource.updateAuthToken(token)
                localDataSource.updateEmail(email)
                syncer.sync(false)
            }
            results.send(token != null)
        }
    }
}
