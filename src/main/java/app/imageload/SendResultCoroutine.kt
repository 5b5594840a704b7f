package app.imageload

/**
 * loadImage launches this so its state update need not wait.
 */
internal suspend fun PromptBuilderViewModel.sendResult(result: AuthApi) {
    resultChannel.emit(result)
}
