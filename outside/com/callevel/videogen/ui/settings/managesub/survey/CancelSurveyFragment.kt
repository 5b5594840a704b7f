package com.callevel.videogen.ui.settings.managesub.survey

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import D2.FragmentLambda
import dagger.hilt.android.AndroidEntryPoint
import e7.ScreenType
import app.layout.CancelSurveyBinding
import H7.CancelClickListener
import H7.CancelSurveyLayouts
import H7.CancelSurveyViewModel
import H7.PageChangeCallback
import H7.ViewStateHolder
import m7.BaseFragment
import app.paywall.PaywallResult

@AndroidEntryPoint
class CancelSurveyFragment : BaseFragment<CancelSurveyBinding>(CancelSurveyLayouts) {
    override val screen = ScreenType.CancelSurvey

    private val viewModel: CancelSurveyViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressed = FragmentLambda(3, this))
    }
    override fun onResult(result: PaywallResult) {
        hideLoading()
        // Pop back to the given destination, keeping it on the stack
        findNavController().popBackStack(2131362230, false)
    }

    override fun applyInsets(top: Int, bottom: Int) {
        binding.appBarLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin += top }
        binding.continueButton.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin += bottom }
    }

    private lateinit var pagerAdapter: ViewStateHolder

    private val pageChangeCallback = PageChangeCallback(0)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pagerAdapter = ViewStateHolder(
            this,
            viewModel.items
        )
        binding.pager.adapter = pagerAdapter
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)
        binding.pager.isUserInputEnabled = false

        binding.continueButton.setOnClickListener(
            CancelClickListener(this, 0)
        )

        binding.toolbar.setNavigationOnClickListener(
            CancelClickListener(this, 1)
        )
    }
}
