package ui.survey

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import java.util.UUID

data class Answer(
    val id: String,
    @get:StringRes val descriptionStringResId: Int,
    val isSelected: Boolean,
    @DrawableRes val iconRes: Int
) {
    /**
     * Each call draws a new random id, so answers with the same text are still distinct items.
     * They start unselected with a fixed icon.
     */
    constructor(@StringRes descriptionStringResId: Int) : this(
        UUID.randomUUID().toString(),
        descriptionStringResId,
        false,
        2131231106
    )
}
