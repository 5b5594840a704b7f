package app.evrerex

import app.models.Video

data class AssistedGenerateUiData(
    val prompt: String,
    val examples: List<Video>
) {
    /**
     * Returns a copy with only the prompt replaced; the examples list is kept.
     */
    fun withPrompt(newPrompt: String): AssistedGenerateUiData {
        return copy(
            prompt = newPrompt
        )
    }
}
