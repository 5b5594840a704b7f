package com.callevel.videogen.ui.settings.promo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.Syncer
import app.preferences.UserRepository
import app.remote.RemoteSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import promo.PromoError
import promo.PromoState
import promo.PromoSuccess

/** Redeems a promo code for the user on the backend, then syncs the credits it gave. */
@HiltViewModel
class PromoViewModel @Inject constructor(
    private val remoteSource: RemoteSource,
    private val localDataSource: UserRepository,
    private val syncer: Syncer
) : ViewModel() {

    val state = MutableStateFlow<PromoState?>(null)

    fun redeem(code: String) {
        viewModelScope.launch {
            state.value = remoteSource.updateAccount(code, localDataSource.user.id).fold(
                onSuccess = {
                    syncer.sync(false)
                    PromoSuccess
                },
                onFailure = { PromoError(it) }
            )
        }
    }
}
