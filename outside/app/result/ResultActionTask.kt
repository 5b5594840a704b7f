package app.result

class ResultActionTask(private val viewModel: ResultViewModel) : suspend (z8.v_2) -> Unit {

    override suspend fun invoke(scope: z8.v_2) {
        val result = viewModel.primaryAction.execute(viewModel.actionArgument)
        val success = result.isSuccess
        // The follow-up action only runs after a successful first step.
        if (success) {
            viewModel.followUpAction.execute()
        }
        viewModel.events.d(ResultActionEvent(success))
    }
}
