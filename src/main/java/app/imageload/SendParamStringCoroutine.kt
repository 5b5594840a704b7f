package app.imageload

/**
 * Pushes the given prompt, not the stored one, to textChannel.
 */
internal suspend fun PromptBuilderViewModel.sendParamString(prompt: String) {
    textChannel.emit(prompt)
}
