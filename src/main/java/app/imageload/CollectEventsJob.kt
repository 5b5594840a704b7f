package app.imageload

import com.callevel.videogen.ui.generate.GenerateFragment

/**
 * Each event goes to collector kind 0, which casts it to GenerateEffect.
 */
suspend fun GenerateFragment.CollectEventsJob() {
    viewModel.events.collect(GenerateEffectCollector(this, 0))
}
