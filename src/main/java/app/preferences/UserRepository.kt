package app.preferences

import app.models.Membership
import app.models.User
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class UserRepository(private val api: PreferencesRepository) {

    /**
     * The flow is created on first access and seeded with the current user, so nothing may touch
     * it before syncUserData assigns the lateinit user, or that access throws.
     */
    private val userFlow: Lazy<MutableStateFlow<User>> = lazy { MutableStateFlow(user) }
    fun getMutableUserFlow(): MutableStateFlow<User> = this.userFlow.value
    fun getUserFlow(): StateFlow<User> = this.userFlow.value.asStateFlow()
    lateinit var user: User

    var hasDoneOnboarding: Boolean = false
    var hasSeenIntro: Boolean = false
    var fcmFlag: Boolean = false
    var inProgressVideo: String? = null

    suspend fun syncUserData() {
        // A new id is generated and stored only when none is saved yet, so later syncs reuse the
        // same id.
        val userId = api.get(PreferencesRepository.userIdKey) ?: generateUserId()
        val authToken = api.get(PreferencesRepository.authTokenKey)
        val fcmToken = api.get(PreferencesRepository.fcmTokenKey)
        val email = api.get(PreferencesRepository.emailKey)
        // Membership is never read from storage; every sync resets it to zero counts with no
        // subscription until updateMembership runs.
        user = User(membership=Membership(0, 0, hasActiveSub=false, hasAnySubBefore=false, expireDate=null), authToken=authToken, fcmToken=fcmToken, id=userId, email=email)

        hasSeenIntro = true

        // When a key has no stored value, the current in-memory value is kept rather than reset.
        hasDoneOnboarding = api.get(PreferencesRepository.onboardingKey) ?: hasDoneOnboarding
        inProgressVideo = api.get(PreferencesRepository.inProgressVideoIdKey) ?: inProgressVideo
        fcmFlag = api.get(PreferencesRepository.newFcmTokenFlagKey) ?: fcmFlag

        getMutableUserFlow().value = user
    }

    suspend fun updateAuthToken(authToken: String) {
        user = user.copy(authToken = authToken)
        api.setAuthToken(authToken)
        getMutableUserFlow().value = user
    }

    suspend fun updateEmail(email: String) {
        user = user.copy(email = email)
        api.setEmail(email)
        getMutableUserFlow().value = user
    }

    suspend fun updateFcmToken(fcmToken: String) {
        user = user.copy(fcmToken = fcmToken)
        api.setFcmToken(fcmToken)
        getMutableUserFlow().value = user
    }

    suspend fun generateUserId(): String {
        val id = UUID.randomUUID().toString()
        api.setUserId(id)
        return id
    }

    suspend fun setHasDoneOnboarding(hasDoneOnboarding: Boolean) {
        this.hasDoneOnboarding = hasDoneOnboarding
        api.setOnboarding(hasDoneOnboarding)
    }

    suspend fun clearInProgressVideo() {
        api.clearInProgressVideoId()
        this.inProgressVideo = null
    }
    suspend fun setInProgressVideo(videoId: String) {
        inProgressVideo = videoId
        api.setInProgressVideoId(videoId)
    }

    suspend fun resetFcmFlag() {
        fcmFlag = false
        api.resetNewFcmTokenFlag()
    }

    /**
     * This changes only the in-memory user and the flow; nothing is persisted.
     */
    fun updateMembership(membership: Membership) {
        user = user.copy(membership = membership)
        getMutableUserFlow().value = user
    }

    override fun toString(): String {
        return "fcm flag: $fcmFlag \nhasDoneOnboarding: $hasDoneOnboarding \ninProgressVideo: $inProgressVideo \nuserId: ${user.id} \nhasAuthenticated: ${user.authToken != null} \nhasSeenFlashSale: false \nauthToken: ${user.authToken} \nfcmtToken: ${user.fcmToken} \nmembership: ${user.membership}, "
    }
}
