package app.evrerex

import app.models.Category
import app.models.Video

/**
 * A single shared callback that ignores both arguments and returns Unit.
 */
object NoOpBiConsumer : (Category, Video) -> Unit {
    override fun invoke(category: Category, video: Video) = Unit
}
