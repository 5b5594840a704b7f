/*
 * Shows a review screen whose continue button offers the Play in-app review flow before onboarding
 * moves on. onViewCreated asks for the flow in the background and stores the ReviewInfo if the
 * request succeeds. A tap launches the flow only when that info has arrived. continueAfterReview
 * runs either when the launched flow completes or at once when there is nothing to launch. The
 * view model is scoped to a back stack entry chosen through ReviewFragmentAction.
 */
package com.callevel.videogen.ui.onboarding

import app.base.hiltNavGraphViewModels
import analytics.ScreenType
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import app.layout.FragmentReviewBinding
import app.onboarding.OnboardingViewModel
import app.onboarding.ReviewBindingInflater
import app.onboarding.ReviewFragmentAction
import app.paywall.AppSettings
import com.callevel.videogen.R
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class ReviewFragment : Hilt_ReviewFragment<FragmentReviewBinding>(ReviewBindingInflater) {
    override val screenType = ScreenType.Review
    /**
     * The model lives as long as the back stack entry that ReviewFragmentAction returns for
     * argument 1, not just as long as this fragment.
     */
    val viewModel: OnboardingViewModel by hiltNavGraphViewModels { ReviewFragmentAction(this, 1).invoke() as NavBackStackEntry }

    lateinit var reviewManager: ReviewManager
    /**
     * This stays null until requestReviewFlow succeeds. It remains null if that request fails, and
     * the button then skips the review.
     */
    var reviewInfo: ReviewInfo? = null

    fun continueAfterReview() {
        ReviewFragmentAction(this, 0).invoke()
    }

    fun navigateToSettings(appSettings: AppSettings) {
        // Navigates to login, then makes mainFragment the graph's start destination, so later
        // returns to the graph start land there.
        findNavController().navigate(R.id.action_review_to_login, Bundle(), null)
        findNavController().graph.setStartDestination(R.id.mainFragment)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.continueButton.setOnClickListener {
            val onReviewFinished = { continueAfterReview() }
            val reviewInfo = reviewInfo
            val task = if (reviewInfo != null) {
                reviewManager.launchReviewFlow(requireActivity(), reviewInfo).also {
                    // A complete listener fires on both success and failure, so the user moves on
                    // even if the review flow errors.
                    it.addOnCompleteListener { onReviewFinished() }
                }
            } else {
                null
            }
            // Without review info the flow is skipped and the callback runs at once.
            if (task == null) {
                onReviewFinished()
            }
        }

        // Ask the Play Store for an in-app review flow
        val context = requireContext()
        // Prefers the application context, falling back to the fragment's own context only if that
        // is null.
        reviewManager = ReviewManagerFactory.create(context.applicationContext ?: context)
        // This request finishes asynchronously, so a tap that comes before it completes finds
        // reviewInfo null and continues without a review.
        reviewManager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                reviewInfo = task.result
            }
        }
    }

    override fun onInsetsChanged(top: Int, bottom: Int) {
        binding.continueButton.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin += bottom }
    }
}
