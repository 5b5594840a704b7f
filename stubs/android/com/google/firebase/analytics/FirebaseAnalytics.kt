// Stand-in for Firebase Analytics (not served here): keeps the user id and the logged events in memory,
// and gives this install an app instance id.
package com.google.firebase.analytics

import android.os.Bundle
import com.google.android.gms.tasks.Task
import java.util.UUID

class FirebaseAnalytics private constructor() {
    var userId: String? = null
        private set
    val events = mutableListOf<Pair<String, Bundle?>>()
    private val instanceId = UUID.randomUUID().toString()

    val appInstanceId: Task<String> get() = Task.forResult(instanceId)

    fun setUserId(id: String?) {
        userId = id
    }

    fun logEvent(name: String, params: Bundle?) {
        events += name to params
    }

    object Event {
        const val SCREEN_VIEW = "screen_view"
    }

    object Param {
        const val SCREEN_NAME = "screen_name"
        const val SCREEN_CLASS = "screen_class"
    }

    companion object {
        internal val instance by lazy { FirebaseAnalytics() }
    }
}
