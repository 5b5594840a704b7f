package app.api.graphql

/**
 * Only the token is selected by the UserLogin document.
 */
data class UserLogin(
        val token: String
)
