package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object RemoteSettings {
    val isWhatsNewEnabled: Boolean
        get() = FirebaseRemoteConfig.getInstance().getBoolean("isWhatsNewEnabled")
}
