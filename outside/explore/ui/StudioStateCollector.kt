package explore.ui

import C8.X_2
import c8.y_2
import collectors.FragmentFlowCollector
import com.callevel.videogen.ui.studio.StudioFragment
import g8.f_2
import p8.o_2
import z8.v_2

/**
 * Coroutine body that collects the explore view model's UI state into the fragment.
 */
internal class StudioStateCollector(
  val fragment: StudioFragment,
  completion: f_2,
) : i8.i(2, completion), o_2 {
  var label = 0

  override fun a(completion: f_2, value: Any?): f_2 {
    return StudioStateCollector(fragment, completion)
  }

  override fun invoke(p1: Any?, p2: Any?): Any? {
    val scope = p1 as v_2
    (a(p2 as f_2, scope) as StudioStateCollector).g(y_2.a)
    return h8.a_2.COROUTINE_SUSPENDED
  }

  override fun g(result: Any?): Any? {
    val suspended = h8.a_2.COROUTINE_SUSPENDED
    // Label 0 is the first run; any resume at label 1 always ends by throwing.
    when (label) {
      0 -> c8.a_2.f(result)
      1 -> throw androidx.datastore.preferences.protobuf.g_2.g(result)
      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }

    val viewModel = fragment.viewModelDelegate.value as ExploreViewModel
    val collector = FragmentFlowCollector(6, fragment)
    // The label is set before collecting, so a later resume lands in the label 1 branch.
    label = 1
    (viewModel.uiState.p as X_2).h(collector, this)
    return suspended
  }
}
