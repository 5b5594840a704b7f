package app.onboarding

import analytics.AnalyticsManager
import app.base.BaseViewModel
import app.preferences.UserRepository

class OnboardingViewModel(
  val localDataSource: UserRepository,
  val analyticManager: AnalyticsManager,
) : BaseViewModel() {

  var hasCompleted = false

}
