package app.base

enum class LoadState { Initial, Loading, Success, Error, Empty }

interface UiState {
    val state: LoadState
}
