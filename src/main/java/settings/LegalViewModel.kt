package settings

import android.os.Bundle
import androidx.navigation.NavArgs

// The legal page's argument: the address of the page to show.
class LegalViewModel(val web: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LegalViewModel = LegalViewModel(checkNotNull(bundle.getString("url")))
    }
}
