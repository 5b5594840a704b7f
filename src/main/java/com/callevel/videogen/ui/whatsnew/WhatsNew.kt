package com.callevel.videogen.ui.whatsnew

import app.preferences.PreferencesRepository
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

/** Whether the What's New of this version was shown; the version whose What's New was seen is kept. */
class WhatsNew @Inject constructor(private val preferences: PreferencesRepository) {

    val isSeen: Boolean
        get() = runBlocking { preferences.get(PreferencesRepository.whatsNewKey) } == VERSION

    suspend fun markSeen() = preferences.set(PreferencesRepository.whatsNewKey, VERSION)

    companion object {
        const val VERSION = "1"
    }
}
