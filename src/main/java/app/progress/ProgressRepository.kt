package app.progress

import app.models.GenerationStatus
import app.models.Progress
import app.preferences.UserRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import repository.GenerateRepository

/** Polls the status of the generation in progress; the last status is replayed to every screen that shows it. */
@Singleton
class ProgressRepository @Inject constructor(
    private val generateRepository: GenerateRepository,
    private val localDataSource: UserRepository
) {
    val progressFlow = MutableSharedFlow<Progress>(replay = 1)

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var polling: Job? = null
    private var polledVideoId: String? = null

    fun startPolling(videoId: String) {
        if (polledVideoId == videoId && polling?.isActive == true) return
        polling?.cancel()
        polledVideoId = videoId
        polling = scope.launch {
            localDataSource.setInProgressVideo(videoId)
            PollProgressTask(this@ProgressRepository, videoId).invoke()
        }
    }

    fun stopPolling() {
        polling?.cancel()
    }

    // A status that cannot be read yet counts as still pending, and polling goes on
    suspend fun fetchProgress(key: String): Progress =
        generateRepository.getProgress(key).getOrDefault(Progress(GenerationStatus.PENDING, 0, key))

    suspend fun finishPolling() {
        localDataSource.clearInProgressVideo()
    }
}
