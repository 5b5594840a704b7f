package app.onboarding

import analytics.AnalyticManager
import app.base.BaseViewModel
import app.preferences.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class OnboardingViewModel @Inject constructor(
  val localDataSource: UserRepository,
  val analyticManager: AnalyticManager,
) : BaseViewModel() {

  /**
   * In-memory flags, lost with the view model. ReviewFragmentAction sets hasCompleted only after
   * persisting onboarding completion.
   */
  var hasCompleted = false

  var permissionRequested = false

}
