package ui.survey

import N1.c_2

/**
 * Items match by id. Only isSelected is compared for content, so a description change alone counts
 * as no change.
 */
object AnswerDiffCallback : c_2() {
    override fun b(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as Answer).id == (newItem as Answer).id
    }

    override fun a(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as Answer).isSelected == (newItem as Answer).isSelected
    }
}
