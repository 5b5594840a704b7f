package com.callevel.videogen.onboarding

import base.BaseViewModel
import data.LocalDataSource

class OnboardingViewModel(private val localDataSource: LocalDataSource) : BaseViewModel() {
    /**
     * Held only in memory; every new instance starts at false.
     */
    var hasSeenWelcome = false
}
