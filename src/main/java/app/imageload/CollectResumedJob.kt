package app.imageload

import com.callevel.videogen.ui.generate.GenerateFragment

/**
 * Kind 2 puts each emitted string, or null, into the prompt field.
 */
suspend fun GenerateFragment.CollectResumedJob() {
    viewModel.resumeEvents.collect(GenerateEffectCollector(this, 2))
}
