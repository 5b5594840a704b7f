package com.callevel.videogen.ui.paywall.cancel

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import analytics.ScreenType
import app.base.BaseFragment
import app.base.isError
import app.base.isSuccess
import app.layout.FragmentPaywallCancelBinding
import app.paywall.cancel.PaywallCancelBindingInflater
import app.paywall.cancel.PaywallCancelClickListener as CancelClickListener
import app.paywall.cancel.PaywallCancelViewModel
import app.paywall.showLoadError
import dagger.hilt.android.AndroidEntryPoint
import app.paywall.PaywallViewModel
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseFragment::class)
class PaywallCancelFragment : Hilt_PaywallCancelFragment<FragmentPaywallCancelBinding>(PaywallCancelBindingInflater.INFLATER) {

    val cancelViewModel: PaywallCancelViewModel by activityViewModels()
    /**
     * Activity-scoped, so the fragment sees the offering the activity stored in the shared view
     * model.
     */
    val paywallViewModel: PaywallViewModel by activityViewModels()

    override val screenType: ScreenType = ScreenType.PaywallCancelSurvey

    override fun onInsetsChanged(top: Int, bottom: Int) {
        // Adds the inset to the layout's own margin, so each call increases it by the bar size.
        binding.termsText.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin += bottom
        }
        binding.closeButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin += top
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The activity must have loaded the offering before this fragment is shown; a null
        // offering throws here.
        cancelViewModel.offering = paywallViewModel.offering!!
        cancelViewModel.load()
        binding.restoreText .paintFlags = binding.restoreText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // The number tells the shared listener which view was tapped.
        binding.cancelButton.setOnClickListener(CancelClickListener(this, 0))
        binding.termsText.setOnClickListener(CancelClickListener(this, 1))
        binding.refundText.setOnClickListener(CancelClickListener(this, 2))
        binding.closeButton.setOnClickListener(CancelClickListener(this, 3))
        binding.keepButton.setOnClickListener(CancelClickListener(this, 4))

        // Collected in the view's lifecycle scope, so the binding is not touched after the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            cancelViewModel.uiStateFlow.collect { state ->
                if (state.isSuccess) {
                    binding.headlineText.text = state.data.offerAmount
                    binding.descriptionText.text = state.data.offerDescription
                    binding.titleText.text = state.data.offerTitle
                    binding.restoreText.text = state.data.oldPrice
                    binding.priceText.text = getString(2132017555, state.data.discountedPrice)
                }
                if (state.isError) {
                    showLoadError(binding.cancelButton)
                }
            }
        }
    }
}
