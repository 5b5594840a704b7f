package com.callevel.videogen.onboarding

import analytics.Screen
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import base.BaseOnboardingFragment
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.callevel.videogen.R
import databinding.FragmentReviewBinding
import helper.ReviewHelper
import result.OnboardingResult
import result.ResultListener

class ReviewFragment : BaseOnboardingFragment<FragmentReviewBinding>(FragmentReviewBinding::inflate),
    ResultListener<OnboardingResult> {
    override val screen: Screen = Screen.Review
    private val viewModel: OnboardingViewModel by viewModels()

    lateinit var reviewManager: ReviewManager
    lateinit var reviewInfo: ReviewInfo
    private var reviewHelper: ReviewHelper? = null

    fun onReviewResult(result: OnboardingResult) {
        sharedViewModel().handleResult(result)
        findNavController().navigate(ActionOnlyNavDirections(R.id.action_review_to_next))
        findNavController().graph.setStartDestination(R.id.nextDestination)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        reviewHelper = ReviewHelper(this, this)
    }

    override fun onResult(result: OnboardingResult) = onReviewResult(result)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.continueButton.setOnClickListener { onContinueClicked() }

        // Ask the Play Store for an in-app review flow
        val context = requireContext()
        reviewManager = ReviewManagerFactory.create(context.applicationContext ?: context)
        reviewManager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                reviewInfo = task.result
                reviewManager.launchReviewFlow(requireActivity(), reviewInfo)
            }
        }
    }

    override fun onApplyBottomInset(top: Int, bottom: Int) {
        binding.continueButton.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin += bottom }
    }
}
