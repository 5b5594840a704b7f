package explore.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.callevel.videogen.ui.studio.StudioFragment

suspend fun StudioFragmentCollector(fragment: StudioFragment) {
  fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
    StudioStateCollector(fragment = fragment)
  }
}
