package app.api.graphql

/**
 * Result of the delete mutation, holding only the two fields its document selects.
 */
data class DeleteVideoFromLibrary(
        val id: String, val isVisible: Boolean
)
