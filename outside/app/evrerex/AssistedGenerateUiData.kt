package app.evrerex

data class AssistedGenerateUiData(
    val prompt: String,
    val examples: List<String>
) {
    fun withPrompt(newPrompt: String): AssistedGenerateUiData {
        return copy(
            prompt = newPrompt
        )
    }
}
