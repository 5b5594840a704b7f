package com.callevel.videogen.ui.splash

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.billing.SubscriptionManager
import app.splash.SplashRoute
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

// The start-up work; its result is where the splash leads.
@HiltViewModel
class SplashViewModel @Inject constructor(subscriptionManager: SubscriptionManager) : BaseViewModel() {

    val route: StateFlow<SplashRoute?> = flow { emit(subscriptionManager.configurePurchases()) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
}
