package app.billing

import analytics.AnalyticManager
import android.content.Context
import app.config.AppConfig
import app.models.GenerationStatus
import app.preferences.UserRepository
import app.startup.OnboardingCompleted
import app.startup.OnboardingRequired
import com.bumptech.glide.Glide
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import repository.ExploreRepository
import repository.GenerateRepository
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

@Singleton
class SubscriptionManager @Inject constructor(
    @ApplicationContext private val applicationContext: Context,
    private val analyticManager: AnalyticManager,
    private val localDataSource: UserRepository,
    private val generateRepository: GenerateRepository,
    private val exploreRepository: ExploreRepository,
    private val syncer: Syncer,
    private val tokenRefresher: TokenRefresher,
    private val promoChecker: PromoChecker
) {

    /**
     * SupervisorJob keeps one failed background launch from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Runs only for users without an auth token. Inactive members may redeem the remote reviewer
     * code. Active members get a token refresh and a forced sync.
     */
    suspend fun checkReviewerPromo() {
        val remoteConfig = Firebase.remoteConfig
        val reviewerPromoCode = remoteConfig.getString("reviewerPromoCode")
        val user = localDataSource.user
        if (user.authToken != null) {
            return
        }
        if (!user.membership.isActive) {
            // Redemption needs promos enabled and a non-empty remote code.
            if (AppConfig.isPromoEnabled() && reviewerPromoCode.isNotEmpty()) {
                promoChecker.redeem(reviewerPromoCode)
            }
            return
        }
        tokenRefresher.refresh()
        syncer.sync(true)
    }

    /**
     * Clears the in-progress video key once generation has succeeded or failed.
     */
    suspend fun fetchUserInfo() {
        val key = localDataSource.inProgressVideo ?: return
        // A failed lookup or an unfinished status keeps the key, so a later call checks again.
        val progress = generateRepository.getProgress(key).getOrNull() ?: return
        val statusesToFetch = listOf(
            GenerationStatus.SUCCEEDED,
            GenerationStatus.FAILED
        )

        if (progress.status in statusesToFetch) {
            localDataSource.clearInProgressVideo()
        }
    }

    /**
     * Yields OnboardingRequired or OnboardingCompleted from the last expression of the run block.
     */
    suspend fun configurePurchases() = run {
        val remoteConfig = Firebase.remoteConfig
        // Within 60 seconds of the last fetch, remote values come from cache.
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings { minimumFetchIntervalInSeconds = 60 })
        remoteConfig.fetchAndActivate()
        localDataSource.syncUserData()
        val user = localDataSource.user
        // Gets a token when the flag asks for one or none is stored. This comes before
        // syncPushToken, which sends the stored token.
        if (localDataSource.fcmFlag || user.fcmToken == null) {
            fetchFirebaseToken()
        }
        Purchases.logLevel = LogLevel.INFO
        // Must precede every Purchases.sharedInstance call below.
        Purchases.configure(
            PurchasesConfiguration.Builder(applicationContext, "goog_REVENUECAT_API_KEY")
                .appUserID(user.id)
                .build()
        )
        analyticManager.identify(user.id)
        syncPushToken()
        syncer.sync(true)
        checkReviewerPromo()
        fetchUserInfo()
        val onboarding = localDataSource.hasDoneOnboarding
        if (!onboarding) {
            // Warm history and GIF caches in the background without delaying the result.
            scope.launch {
                generateRepository.syncHistory()
            }
            scope.launch {
                exploreRepository.getCategories().onSuccess { categories ->
                    val urls = categories.flatMap { category ->
                        category.videos
                    }.map { video ->
                        video.gif
                    }

                    urls.forEach { url ->
                        // Baixa cada URL do GIF usando o Glide
                        Glide.with(applicationContext)
                            .load(url)
                            .preload()
                    }
                }
            }
            // Reads the user again, since the steps above may have updated it.
            OnboardingRequired(localDataSource.user)
        } else OnboardingCompleted(localDataSource.user)
    }

    suspend fun syncPushToken() {
        Purchases.sharedInstance.collectDeviceIdentifiers()
        Purchases.sharedInstance.setPushToken(localDataSource.user.fcmToken)
        // A missing instance ID is only recorded and never fails the sync.
        try {
            val firebaseInstanceId = Firebase.analytics.appInstanceId.await()
            if (firebaseInstanceId != null) {
                Purchases.sharedInstance.setFirebaseAppInstanceID(firebaseInstanceId)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    suspend fun fetchFirebaseToken() {
        val firebaseToken: String? = suspendCoroutine { continuation ->
            val task = FirebaseMessaging.getInstance().token
            // Cancel and failure resolve to null, so this never throws for a token error.
            task.addOnCanceledListener {
                continuation.resume(null)
            }
            task.addOnFailureListener {
                continuation.resume(null)
            }
            task.addOnSuccessListener { token ->
                continuation.resume(token)
            }
        }

        // Verifica se o token é nulo e executa a lógica correspondente
        firebaseToken?.let { token ->
            localDataSource.resetFcmFlag()
            localDataSource.updateFcmToken(token)
        }
    }
}
