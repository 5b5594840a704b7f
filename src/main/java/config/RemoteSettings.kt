package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import crop.AspectRatio
import crop.CropSettings

object RemoteSettings {
    val isWhatsNewEnabled: Boolean
        get() = FirebaseRemoteConfig.getInstance().getBoolean("isWhatsNewEnabled")

    // This version has no remote crop frames: the crop keeps the default ratio
    val cropSettings: CropSettings
        get() = CropSettings(emptyList(), isAspectRatioFixed = false, fixedAspectRatio = AspectRatio.defaultRatio)
}
