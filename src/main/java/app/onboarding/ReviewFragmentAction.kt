package app.onboarding

import android.os.Bundle
import analytics.AnalyticsEvent
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.paywall.AppSettingsHolder
import com.callevel.videogen.R
import com.callevel.videogen.ui.onboarding.ReviewFragment
import kotlinx.coroutines.launch

// Type 0 completes the onboarding; any other type returns the navigation graph's back stack entry.
class ReviewFragmentAction(
  private val fragment: ReviewFragment,
  private val variant: Int,
) : Function0<Any> {
  public override fun invoke(): Any {
    return when(variant) {
      0 -> {
        // Runs in the fragment's lifecycleScope, so it is cancelled if the fragment is destroyed
        // before it finishes.
        fragment.lifecycleScope.launch {
          val value : OnboardingViewModel = fragment.viewModel
          value.analyticManager.logEvent(event = AnalyticsEvent.OnboardingCompleted)
          value.localDataSource.setHasDoneOnboarding(true)
          // Set only after the completion flag has been persisted.
          value.hasCompleted = true
          val settings = AppSettingsHolder.current
          // Ready settings go to the settings screen; otherwise the user is sent to login.
          if (settings.isReady) {
            fragment.navigateToSettings(appSettings = settings)
          } else {
            fragment.findNavController().navigate(resId = R.id.action_review_to_login,
                args=Bundle(), navOptions=null)
            // After leaving for login, mainFragment becomes the graph's start destination instead
            // of onboarding.
            fragment.findNavController().graph.setStartDestination(R.id.mainFragment)
          }
        }
        Unit
      }
      else -> {
        fragment.findNavController().getBackStackEntry(R.id.onboardingGraph)
      }
    }
  }
}
