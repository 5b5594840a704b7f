package explore.ui

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.base.LoadState
import app.preferences.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.ExploreRepository

@HiltViewModel
class ExploreViewModel @Inject constructor(
  private val exploreRepository: ExploreRepository,
  private val localDataSource: UserRepository
): BaseViewModel() {
  /**
   * Starts with no data, zero credits and no subscription until the user flow first emits.
   */
  private val stateFlow = MutableStateFlow(
    StudioUiState(
      data = null,
      creditBalance = 0,
      state = LoadState.Initial,
      hasActiveSub = false,
      error = null
    )
  )
  val uiState = stateFlow.asStateFlow()

  init {
    // Observe the local data source for the lifetime of the view model
    viewModelScope.launch {
      // Only the credit and subscription fields are overwritten, so categories and load state
      // survive user updates.
      localDataSource.getUserFlow().collect { user ->
        stateFlow.update { it.copy(creditBalance = user.membership.totalCredit, hasActiveSub = user.membership.hasActiveSub) }
      }
    }
  }

  fun startLoading() {
    stateFlow.update { it.copy(state = LoadState.Loading) }
    // Each call starts its own request. With overlapping calls, the last one to finish sets the
    // state.
    viewModelScope.launch {
      exploreRepository.getCategories()
        .onSuccess { value ->
          stateFlow.update {
            it.copy(
              data = StudioData(
                categories = value
              ),
              state = LoadState.Success,
            )
          }
        }
        .onFailure { error ->
          stateFlow.update {
            // A failure drops any categories loaded earlier.
            it.copy(
              data = null,
              state = LoadState.Error,
              error = error
            )
          }
        }
    }
  }
}
