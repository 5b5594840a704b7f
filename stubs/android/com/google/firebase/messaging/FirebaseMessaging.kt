// Stand-in for Firebase Cloud Messaging (not served here): no push service is reached; this install gets
// a registration token of its own.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import java.util.UUID

class FirebaseMessaging private constructor() {
    private val registrationToken = UUID.randomUUID().toString()

    val token: Task<String> get() = Task.forResult(registrationToken)

    companion object {
        private val shared by lazy { FirebaseMessaging() }
        @JvmStatic fun getInstance(): FirebaseMessaging = shared
    }
}
