package com.callevel.videogen.ui.settings.managesub.survey

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import analytics.ScreenType
import app.base.BaseFragment
import base.HostActivity
import dagger.hilt.android.AndroidEntryPoint
import app.layout.CancelSurveyBinding
import app.paywall.Placement
import managesub.CancelFlowScreen
import ui.survey.CancelSurveyClickListener
import app.paywall.PaywallResult

@AndroidEntryPoint(BaseFragment::class)
class CancelSurveyFragment : Hilt_CancelSurveyFragment<CancelSurveyBinding>(CancelSurveyBinding::inflate) {
    override val screenType = ScreenType.CancelSurvey

    private val viewModel: CancelSurveyViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // System back steps back one page of the survey
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            // On the first page, back leaves the survey entirely.
            if (binding.pager.currentItem != 0) binding.pager.currentItem--
            else findNavController().popBackStack()
        }
    }
    override fun handleResult(result: PaywallResult) {
        hideLoading()
        // Pop back to the given destination, keeping it on the stack
        findNavController().popBackStack(2131362230, false)
    }

    override fun onInsetsChanged(top: Int, bottom: Int) {
        binding.appBarLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin += top }
        binding.continueButton.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin += bottom }
    }

    lateinit var pagerAdapter: ViewStateHolder

    private fun hideLoading() = (requireActivity() as HostActivity).showLoading(false)

    // The survey's last page leads on to the cancel offer
    fun openScreen(screen: CancelFlowScreen) = when (screen) {
        // This when is an expression, so adding a CancelFlowScreen value will not compile until it
        // is handled here.
        CancelFlowScreen.CancelOffer -> showPaywall(Placement.CancelOffer)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The pages come from the view model's items, so they are kept across configuration
        // changes.
        pagerAdapter = ViewStateHolder(
            this,
            viewModel.items
        )
        binding.pager.adapter = pagerAdapter
        // Swiping is off, so pages change only from code, through the buttons and back handling.
        binding.pager.isUserInputEnabled = false

        binding.continueButton.setOnClickListener(
            CancelSurveyClickListener(this, 0)
        )

        binding.toolbar.setNavigationOnClickListener(
            CancelSurveyClickListener(this, 1)
        )
    }
}
