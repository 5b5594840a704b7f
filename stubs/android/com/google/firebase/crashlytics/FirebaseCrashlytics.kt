// Stand-in for Firebase Crashlytics (not served here): recorded exceptions go to the log.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    fun recordException(throwable: Throwable) {
        Log.w("FirebaseCrashlytics", "Recorded exception", throwable)
    }

    companion object {
        private val shared by lazy { FirebaseCrashlytics() }
        @JvmStatic fun getInstance(): FirebaseCrashlytics = shared
    }
}
