package app.imageload

import app.models.Video

/**
 * Pushes the chosen video's prompt to textChannel, suspending while emit does.
 */
internal suspend fun PromptBuilderViewModel.sendCaption(video: Video) {
    textChannel.emit(video.prompt)
}
