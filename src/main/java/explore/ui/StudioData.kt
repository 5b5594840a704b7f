package explore.ui

import app.models.Category

/**
 * As a data class, two instances are equal when their category lists are equal.
 */
data class StudioData(val categories: List<Category>)
