package app.billing

import app.models.GenerationStatus
import app.progress.ProgressRepository
import kotlinx.coroutines.delay

class PollSubscriptionTask(
    private val repository: ProgressRepository,
    private val key: String
) {

    suspend operator fun invoke() {
        while (true) {
            val result = repository.fetchProgress(key)
            val shouldStop = result.status == GenerationStatus.SUCCEEDED || result.status == GenerationStatus.FAILED

            repository.progressFlow.emit(result)
            delay(5000L)

            if (shouldStop) break
        }
        repository.finishPolling()
    }
}
