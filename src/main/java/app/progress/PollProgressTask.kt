package app.progress

import app.models.GenerationStatus
import kotlinx.coroutines.delay

class PollProgressTask(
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
