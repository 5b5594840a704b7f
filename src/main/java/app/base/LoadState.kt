package app.base

enum class LoadState { Initial, Loading, Success, Error, Empty }

interface UiState {
    val state: LoadState
}

val UiState.isSuccess: Boolean get() = state == LoadState.Success

val UiState.isError: Boolean get() = state == LoadState.Error

// The screen's data is there to show
fun isLoaded(state: UiState): Boolean = state.isSuccess

fun isLoading(state: UiState): Boolean = state.state == LoadState.Loading
