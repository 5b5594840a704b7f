package app.api.graphql

/**
 * Token and user returned by a successful login.
 */
data class Login(
        val token: String, val user: User
)
