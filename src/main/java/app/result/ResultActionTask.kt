package app.result

import kotlinx.coroutines.CoroutineScope

class ResultActionTask(private val viewModel: ResultViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.userRepository.delete(viewModel.videoId)
        val success = result.isSuccess
        // The follow-up action only runs after a successful first step.
        if (success) {
            viewModel.repository.syncHistory()
        }
        // The event is emitted on failure too, carrying false, so observers always get a reply.
        viewModel.eventChannel.emit(DeleteResult(success))
    }
}
