package app.state

import app.base.LoadState
import app.base.UiState
import app.base.isSuccess

/** What a tool screen reads off its state. */
object StateChecks {
    // A screen with nothing to load is done with its first state at once
    fun isFinished(state: UiState): Boolean = state.state == LoadState.Initial

    fun isShowingInput(state: UiState): Boolean = state.isSuccess

    // The state that the screen's loading display follows
    fun toEvent(state: UiState): LoadState = state.state
}

object ScreenStates {
    fun from(state: UiState): LoadState = StateChecks.toEvent(state)
}
