package explore.ui

import androidx.lifecycle.viewModelScope
import app.collect.StateCollector
import app.explore.ExploreRepository
import app.preferences.UserRepository
import app.ui.base.BaseViewModel
import app.ui.base.LoadState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ExploreViewModel(
  private val exploreRepository: ExploreRepository,
  private val localDataSource: UserRepository
): BaseViewModel() {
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
      localDataSource.observeData().collect(StateCollector(7, this@ExploreViewModel))
    }
  }

  fun startLoading() {
    stateFlow.update { it.copy(state = LoadState.Loading) }
    viewModelScope.launch {
      exploreRepository.getCategory()
        .onSuccess { value ->
          stateFlow.update {
            it.copy(
              data = StudioData(
                category = value
              ),
              state = LoadState.Success,
            )
          }
        }
        .onFailure { error ->
          stateFlow.update {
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
