package app.remote

import app.api.graphql.DeleteVideoFromLibraryData
import app.api.graphql.DeleteVideoFromLibraryMutation
import app.api.graphql.FlagVideoData
import app.api.graphql.FlagVideoMutation
import app.api.graphql.GenerateImageToVideoMutation
import app.api.graphql.GenerateTextToVideoMutation
import app.api.graphql.GetCategoriesQuery
import app.api.graphql.GetExplorePageQuery
import app.api.graphql.GetGenerateStatusQuery
import app.api.graphql.GetGeneratedVideosQuery
import app.api.graphql.GetUserProfileQuery
import app.api.graphql.LoginMutation
import app.api.graphql.UsePromoMutation
import app.api.graphql.UserLoginMutation
import app.api.graphql.type.ExploreType
import app.api.graphql.type.PredictStatusEnum
import app.models.AspectRatio
import app.models.Category
import app.models.CategoryType
import app.models.GenerateMode
import app.models.GenerateParams
import app.models.GenerateResult
import app.models.GenerationStatus
import app.models.Membership
import app.models.Progress
import app.models.Video
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.toUpload
import timber.log.Timber

class RemoteSource(
    private val client: ApiClient
) {

    companion object {
        /**
         * The when is exhaustive with no else branch, so a new server status will not compile
         * until it is mapped. UNKNOWN__ covers values the schema did not know.
         */
        fun PredictStatusEnum.convertStatus() : GenerationStatus {
            return when (this) {
                PredictStatusEnum.FAILED,
                PredictStatusEnum.UNKNOWN__ -> GenerationStatus.FAILED
                PredictStatusEnum.QUEUED -> GenerationStatus.IN_QUE
                PredictStatusEnum.STARTING -> GenerationStatus.PENDING
                PredictStatusEnum.PROCESSING -> GenerationStatus.RUNNING
                PredictStatusEnum.SUCCEEDED -> GenerationStatus.SUCCEEDED
                PredictStatusEnum.THROTTLED -> GenerationStatus.THROTTLED
            }
        }
        /**
         * Both null and UNKNOWN__ give null, which getCategories uses to drop a category.
         */
        fun ExploreType?.toModelType() : CategoryType? {
            return when(this) {
                ExploreType.IMG2VID -> CategoryType.Img2Vid
                ExploreType.HUGGING -> CategoryType.Hugging
                // EVREREX and FREETRIAL both map to the same model type.
                ExploreType.EVREREX,
                ExploreType.FREETRIAL -> CategoryType.EvreRex
                ExploreType.UNKNOWN__,
                null -> null
            }
        }
    }

    suspend fun fetchToken(rcUserId: String, fcmId: String?): Result<String> {
        // presentIfNotNull leaves fcmId out of the request when it is null, rather than sending an
        // explicit null.
        return client.mutate(UserLoginMutation(rcUserId, Optional.presentIfNotNull(fcmId))).map {
            it.userLogin.token
        }
    }

    suspend fun deleteVideo(videoId: String): Result<DeleteVideoFromLibraryData> {
        return client.mutate(DeleteVideoFromLibraryMutation(videoId))
    }

    suspend fun flagVideo(videoId: String): Result<FlagVideoData> {
        return client.mutate(FlagVideoMutation(videoId))
    }

    suspend fun submit(params: GenerateParams): Result<GenerateResult> {
        return when(params.mode) {
            GenerateMode.IMAGE_TO_VIDEO -> uploadFile(params)
            GenerateMode.TEXT_TO_VIDEO -> createTask(params)
        }
    }

    suspend fun uploadFile(params: GenerateParams): Result<GenerateResult> {
        // For IMAGE_TO_VIDEO the caller must set inputImageFile. A null file throws here instead
        // of returning a failed Result.
        val file = params.inputImageFile!!
        val prompt = params.prompt

        return client.mutate(GenerateImageToVideoMutation(Optional.presentIfNotNull(prompt),
            file.toUpload("image/jpeg"))).map {
            GenerateResult(
                status = (it.img2Video.status ?: "FAILED").let { PredictStatusEnum.safeValueOf(it) }.convertStatus(),
                videoId = it.img2Video.video?.id)
        }.onFailure {
            // Timber.tag applies only to the next log call on this thread, so the two calls must
            // stay in this order.
            Timber.tag("RemoteSource")
            Timber.e(it)
        }
    }

    suspend fun createTask(params : GenerateParams): Result<GenerateResult> {
        // For TEXT_TO_VIDEO the caller must set prompt. A null prompt throws here instead of
        // returning a failed Result.
        val prompt = params.prompt!!
        return client.mutate(GenerateTextToVideoMutation(prompt)).map {
            GenerateResult(
                status = (it.predict.status ?: "FAILED").let {
                    PredictStatusEnum.safeValueOf(it).convertStatus()
                },
                videoId = it.predict.video?.id
            )
        }
    }

    suspend fun getCategories(): Result<List<Category>> {
        return client.query(GetCategoriesQuery()).map {
            it.categories.mapNotNull {
                if (it.isExplore)
                    return@mapNotNull null
                // Categories of a type the app cannot show are skipped
                if (it.type.toModelType() == null)
                    return@mapNotNull null

                // The !! on type cannot throw because null types were skipped above. isExplore is
                // always false here, since explore categories were dropped first.
                Category(
                    id = it.id,
                    banner = it.thumbnail,
                    videoUrl = it.video,
                    gifUrl = it.gif,
                    name = it.name ?: "",
                    description = it.description,
                    prompts = it.prompt,
                    videos = it.explore.map { video ->
                        Video(
                            id = video.id,
                            url = video.url ?: "",
                            prompt = video.prompt ?: "",
                            thumbnail = video.thumbnailUrl ?: "",
                            gif = video.gif ?: "",
                            status = GenerationStatus.SUCCEEDED,
                            aspectRatio = AspectRatio.fromValue(video.aspectRatio)
                        )
                    },
                    type = it.type.toModelType()!!,
                    isExplore = it.isExplore
                )
            }
        }
    }

    suspend fun getExploreVideos(): Result<List<Video>> {
        return client.query(GetExplorePageQuery()).map {
            it.explorePage.map { video ->
                Video(
                    id = video.id,
                    url = video.url ?: "",
                    prompt = video.prompt ?: "",
                    thumbnail = video.thumbnailUrl ?: "",
                    gif = video.gif ?: "",
                    status = GenerationStatus.SUCCEEDED,
                    aspectRatio = AspectRatio.fromValue(video.aspectRatio)
                )
            }
        }
    }

    suspend fun getTaskStatus(videoId : String): Result<Progress> {
        return client.query(GetGenerateStatusQuery(videoId)).map {
            Progress(
                status = it.predictStatus.status.convertStatus(),
                progress = it.predictStatus.progress,
                videoId = videoId
            )
        }
    }

    suspend fun getGeneratedVideos(): Result<List<Video>> {
        return client.query(GetGeneratedVideosQuery()).map {
            // User videos carry no gif and always report SQUARE. isDeleted is the inverse of the
            // server's isVisible.
            it.userVideos.map { video ->
                Video(
                    id = video.id,
                    url = video.url ?: "",
                    prompt = video.prompt ?: "",
                    thumbnail = video.thumbnailUrl ?: "",
                    gif = null,
                    status = video.status.convertStatus(),
                    aspectRatio = AspectRatio.SQUARE,
                    imageInput = video.inputImageUrl,
                    isFlagged = video.flagged,
                    isDeleted = !video.isVisible
                )
            }
        }
    }

    suspend fun getUsage(): Result<Membership> {
        return client.query(GetUserProfileQuery()).map {
            with(it.getUserProfile) {
                Membership(
                    totalCredit = totalCredit.total,
                    dailyBalance = totalCredit.dailyCredit,
                    hasActiveSub = isPremium,
                    hasAnySubBefore = isPremium,
                    expireDate = premiumExpiryDate?.toLocalDate()
                )
            }
        }
    }

    suspend fun login(email: String, password: String): Result<String> {
        // mapCatching turns a missing login token into a failed Result. With plain map the
        // NullPointerException would escape to the caller.
        return client.mutate(LoginMutation(email, Optional.present(password))).mapCatching {
            it.login?.token ?: throw NullPointerException("Login response is null")
        }
    }

    /**
     * The mutation payload is discarded, so callers only see success or failure.
     */
    suspend fun updateAccount(
        code: String, rcUserId: String
    ) = client.mutate(UsePromoMutation(code, Optional.present(rcUserId))).map {  }
}
