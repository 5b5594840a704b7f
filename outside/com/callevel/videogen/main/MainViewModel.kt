package com.callevel.videogen.main

import analytics.AnalyticManager
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import local.LocalDataSource
import main.MainEvent
import push.PaywallPush
import push.VideoPush
import remote.RemoteDataSource
import result.Result

@HiltViewModel
class MainViewModel @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val remoteDataSource: RemoteDataSource,
    val localDataSource: LocalDataSource
) : BaseViewModel() {
    var paywallPush: PaywallPush? = null
    var videoPush: VideoPush? = null
    var isHandled: Boolean = false

    val channel = MutableSharedFlow<MainEvent>()

    val flow: SharedFlow<MainEvent> = channel.asSharedFlow()

    suspend fun sendFirstResult() {
        channel.emit(remoteDataSource.isEligibleUser())
    }

    fun handleResult(result: Result) {
        if (!localDataSource.isProcessed && result == Result.Success) {
            viewModelScope.launch {
                sendFirstResult()
            }
            localDataSource.isProcessed = true
        }
    }
}
