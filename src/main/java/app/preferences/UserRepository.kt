package app.preferences

import C8.F_2
import C8.H_2
import C8.X_2
import app.models.Membership
import app.models.User
import java.util.UUID

class UserRepository(private val api: PreferencesRepository) {

    private val firestore: Lazy<F_2> = lazy { X_2(user) }
    fun getFirestore(): F_2 = this.firestore.value
    fun getFirestoreHandle(): H_2 = H_2(this.firestore.value)
    lateinit var user: User

    var hasDoneOnboarding: Boolean = false
    var hasSeenIntro: Boolean = false
    var fcmFlag: Boolean = false
    var inProgressVideo: String? = null

    suspend fun syncUserData() {
        val userId = api.read(PreferencesRepository.USER_ID) ?: generateUserId()
        val authToken = api.read(PreferencesRepository.AUTH_TOKEN)
        val fcmtToken = api.read(PreferencesRepository.FCM_TOKEN)
        val email = api.read(PreferencesRepository.EMAIL)
        user = User(membership=Membership(0, 0, seen=false, paid=false, tiers=null), authToken=authToken, fcmToken=fcmtToken, id=userId, email=email)

        hasSeenIntro = api.read(PreferencesRepository.SEEN) ?: hasSeenIntro
        hasSeenIntro = true

        hasDoneOnboarding = api.read(PreferencesRepository.HAS_COMPLETED_ONBOARDING) ?: hasDoneOnboarding
        inProgressVideo = api.read(PreferencesRepository.IN_PROGRESS_VIDEO_ID) ?: inProgressVideo
        fcmFlag = api.read(PreferencesRepository.NEW_FCM_TOKEN_FLAG) ?: fcmFlag

        (getFirestore() as X_2).l(null, user)
    }

    suspend fun updateFcmToken(fcmToken: String) {
        user = user.copy(authToken = fcmToken)
        api.setAuthToken(fcmToken)
        (getFirestore() as X_2).l(null, user)
    }

    suspend fun updateEmail(email: String) {
        user = user.copy(email = email)
        api.setEmail(email)
        (getFirestore() as X_2).l(null, user)
    }

    suspend fun updateUserId(userId: String) {
        user = user.copy(fcmToken = userId)
        api.setFcmToken(userId)
        (getFirestore() as X_2).l(null, user)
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

    fun updateMembership(membership: Membership) {
        user = user.copy(membership = membership)
        (getFirestore() as X_2).l(null, user)
    }

    override fun toString(): String {
        return "fcm flag: $fcmFlag \nhasDoneOnboarding: $hasDoneOnboarding \ninProgressVideo: $inProgressVideo \nuserId: ${user.id} \nhasAuthenticated: ${user.authToken != null} \nhasSeenFlashSale: false \nauthToken: ${user.authToken} \nfcmtToken: ${user.fcmToken} \nmembership: ${user.membership}, "
    }
}
