package progress

import android.os.Bundle
import androidx.navigation.NavArgs

data class ProgressFragmentArgs(
    val videoId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProgressFragmentArgs {
            // The class loader is set before reading, so parcelled contents resolve against this
            // app's classes.
            bundle.classLoader = ProgressFragmentArgs::class.java.classLoader
            // videoId has no default, so both a missing key and a null value are rejected.
            if (!bundle.containsKey("videoId")) {
                throw IllegalArgumentException("Required argument \"videoId\" is missing and does not have an android:defaultValue")
            } else {
                val videoId = bundle.getString("videoId")
                if (videoId != null) {
                    return ProgressFragmentArgs(videoId)
                } else {
                    throw IllegalArgumentException("Argument \"videoId\" is marked as non-null but was passed a null value.")
                }
            }
        }
    }
}
