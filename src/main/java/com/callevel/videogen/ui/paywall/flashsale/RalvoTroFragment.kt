package com.callevel.videogen.ui.paywall.flashsale

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import analytics.ScreenType
import app.base.BaseFragment
import app.base.isError
import app.base.isSuccess
import app.layout.FragmentRalvoTroBinding
import app.paywall2.BenefitAdapter
import app.paywall.showLoadError
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.paywall.PaywallViewModel
import ralvotro.BindingInflater
import ralvotro.FlashSaleClickListener
import ralvotro.FlashSaleCountdownTimer

@AndroidEntryPoint(BaseFragment::class)
class RalvoTroFragment : Hilt_RalvoTroFragment<FragmentRalvoTroBinding>(BindingInflater) {

    override val screenType = ScreenType.RalvoTro

    /**
     * Kept as a Lazy rather than a delegate, so it is read through value.
     */
    val viewModel = activityViewModels<RalvoTroViewModel>()
    private val paywallViewModel by activityViewModels<PaywallViewModel>()
    /**
     * Exposes the private shared paywall model to callers outside this class.
     */
    val args: PaywallViewModel get() = paywallViewModel

    lateinit var benefitAdapter: BenefitAdapter
    private var countdown: FlashSaleCountdownTimer? = null

    override fun onInsetsChanged(top: Int, bottom: Int) {
        binding.termsText.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin += bottom
        }
        binding.limitedOfferBadge.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin += top
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The shared model must already hold an offering, or this throws.
        viewModel.value.offering = paywallViewModel.offering!!
        viewModel.value.load()

        // The old price is struck through.
        binding.priceNoteText.paintFlags = binding.priceNoteText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        benefitAdapter = BenefitAdapter()

        binding.run {
            list.adapter = benefitAdapter
            list.setHasFixedSize(true)

            // Each control passes its own index to one listener type: 0 purchase, 1 terms, 2
            // privacy, 3 close, 4 restore.
            purchaseButton.setOnClickListener(FlashSaleClickListener(this@RalvoTroFragment, 0))
            termsText.setOnClickListener(FlashSaleClickListener(this@RalvoTroFragment, 1))
            privacyText.setOnClickListener(FlashSaleClickListener(this@RalvoTroFragment, 2))
            closeButton.setOnClickListener(FlashSaleClickListener(this@RalvoTroFragment, 3))
            restoreButton.setOnClickListener(FlashSaleClickListener(this@RalvoTroFragment, 4))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.value.uiStateFlow.collect { state ->
                if (state.isSuccess) {
                    val data = state.data
                    // Cancelling first means every success emission restarts the full countdown
                    // and two timers never run at once.
                    countdown?.cancel()
                    countdown = FlashSaleCountdownTimer(data.totalCountDownTimeInMillis, this@RalvoTroFragment).also { it.start() }
                    benefitAdapter.submitList(data.offerBenefits)
                    binding.headlineText.text = data.offerAmount
                    binding.descriptionText.text = data.offerDescription
                    binding.titleText.text = data.offerTitle
                    binding.priceText.text = data.discountedPrice
                    binding.priceNoteText.text = getString(2132017576, data.oldPrice)
                }
                if (state.isError) {
                    showLoadError(binding.purchaseButton)
                }
            }
            }
        }
    }

    override fun onDestroyView() {
        // Stops the countdown with the view so it does not tick against a destroyed layout.
        countdown?.cancel()
        super.onDestroyView()
    }
}
