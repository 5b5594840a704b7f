package app.models

data class User(
    val membership: Membership,
    val authToken: String?,
    val fcmToken: String?,
    val id: String,
    val email: String?
) {
    /**
     * This always equals membership.hasActiveSub, by way of Membership.isActive.
     */
    val isPremium: Boolean get() = membership.isActive
}
