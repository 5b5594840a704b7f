package app.assisted.img2vid

import com.callevel.videogen.ui.studio.assisted.img2vid.AssistedImg2VidGenerateFragment

/**
 * Sends every ui state to the kind-0 handler. Returns only when the flow completes or the caller
 * is cancelled.
 */
public suspend fun Img2VidLoadCollector(fragment: AssistedImg2VidGenerateFragment) {
  fragment.viewModel.uiStateFlow.collect(Img2VidEventHandler(fragment, 0))
}
