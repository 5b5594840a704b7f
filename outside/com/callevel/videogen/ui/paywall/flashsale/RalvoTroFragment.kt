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
import base.BaseFragment
import app.paywall2.BenefitAdapter
import dagger.hilt.android.AndroidEntryPoint
import databinding.FlashSaleLayoutBinding
import kotlinx.coroutines.launch
import app.paywall.PaywallViewModel
import screen.ScreenType
import util.setupScreen

@AndroidEntryPoint
class RalvoTroFragment : BaseFragment<FlashSaleLayoutBinding>(FlashSaleLayoutBinding::inflate) {

    override val screen = ScreenType.RalvoTro

    private val viewModel by activityViewModels<RalvoTroViewModel>()
    private val paywallViewModel by activityViewModels<PaywallViewModel>()

    lateinit var benefitAdapter: BenefitAdapter

    override fun applyInsets(top: Int, bottom: Int) {
        binding.termsText.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin += bottom
        }
        binding.limitedOfferBadge.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin += top
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.args = paywallViewModel.args
        viewModel.offering = paywallViewModel.offering

        viewModel.loadFlashSale()

        binding.originalPrice.paintFlags = binding.originalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        benefitAdapter = BenefitAdapter()

        binding.run {
            list.adapter = benefitAdapter
            list.setHasFixedSize(true)

            purchaseButton.setOnClickListener { viewModel.purchase(requireActivity()) }
            termsText.setOnClickListener { viewModel.termsAndConditions() }
            privacyButton.setOnClickListener { viewModel.privacyPolicy() }
            closeButton.setOnClickListener { viewModel.close() }
            restoreButton.setOnClickListener { viewModel.restorePurchase() }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.paywallState.collect { state ->
                    binding.run {
                        limitedOfferBadge.text = state.limitedOfferBadge
                        title.text = state.title
                        save.text = state.save
                        price.text = state.price
                        originalPrice.text = state.originalPrice
                        detail.text = state.detail
                        savePercent.text = state.savePercent
                        headline.text = state.headline
                        monetization.text = state.monetization
                        purchaseButton.text = state.purchaseButton
                    }
                }
            }
        }
    }
}
