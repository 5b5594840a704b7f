package com.callevel.videogen.ui.main

import app.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MainViewModel @Inject constructor() : BaseViewModel() {

    class Link(val id: String)

    enum class ShortcutType { Offer, Help }

    class ShortcutLink(val type: ShortcutType, val id: String)

    class LaunchArgs(val sharedPrompt: String?)

    // What the app was opened with: a push for a video, a template, a home-screen shortcut, a shared prompt
    var videoLink: Link? = null
    var templateLink: Link? = null
    var shortcutLink: ShortcutLink? = null
    var launchArgs = LaunchArgs(sharedPrompt = null)
    var pendingPrompt: String? = null

    val hasPendingAction: Boolean get() = pendingPrompt != null

    fun applySharedPrompt(prompt: String) {
        launchArgs = LaunchArgs(sharedPrompt = null)
        pendingPrompt = prompt
    }
}
