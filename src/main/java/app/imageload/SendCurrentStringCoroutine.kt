package app.imageload

/**
 * Pushes the view model's current prompt to textChannel as it stands.
 */
internal suspend fun PromptBuilderViewModel.sendCurrentString() {
    textChannel.emit(prompt)
}
