package explore.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.callevel.videogen.ui.studio.StudioFragment
import g8.f_2
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend fun StudioFragmentCollector(fragment: StudioFragment) {
  fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
    // The compiled collector runs as a coroutine block of this scope
    suspendCoroutineUninterceptedOrReturn { completion -> StudioStateCollector(fragment, completion as f_2).invoke(this, completion) }
  }
}
