package com.callevel.videogen.paywall.flashsale

import base.BaseFragment
import databinding.FragmentPaywallFlashSaleBinding
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.callevel.videogen.paywall.PaywallViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import items.BenefitAdapter
import promo.FlashSaleBenefitsCollector
import promo.FlashSaleClickListener
import promo.FlashSaleOfferCollector
import screens.Screen
import util.prepareFragment

@AndroidEntryPoint
class RalvoTroFragment : BaseFragment(FragmentPaywallFlashSaleBinding::inflate) {


    private val flashSaleViewModel: RalvoTroViewModel by viewModels()
    private val paywallViewModel: PaywallViewModel by activityViewModels()
    private lateinit var benefitAdapter: BenefitAdapter
    override val screen: Screen
        get() = Screen.RalvoTro

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prepareFragment(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The offer loader reads the lateinit args, so they are copied from the activity-scoped
        // model before the collector starts.
        flashSaleViewModel.args = paywallViewModel.args
        // Runs on viewModelScope, so it outlives this view and is cancelled only when the view
        // model is cleared.
        flashSaleViewModel.viewModelScope.launch { FlashSaleOfferCollector(flashSaleViewModel) }

        val fb = binding as FragmentPaywallFlashSaleBinding

        // OR keeps the existing paint flags and only adds strike-through.
        fb.originalPriceText.paintFlags = fb.originalPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        benefitAdapter = BenefitAdapter()
        fb.benefitsList.adapter = benefitAdapter
        fb.benefitsList.setHasFixedSize(true)

        // Each view gets its own index from 0 to 4 on the shared listener type.
        fb.purchaseButton.setOnClickListener(FlashSaleClickListener(this, 0))
        fb.termsText.setOnClickListener(FlashSaleClickListener(this, 1))

        fb.privacyText.setOnClickListener(FlashSaleClickListener(this, 2))
        fb.closeButton.setOnClickListener(FlashSaleClickListener(this, 3))

        fb.restoreText.setOnClickListener(FlashSaleClickListener(this, 4))

        // Tied to the view lifecycle, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { FlashSaleBenefitsCollector(this@RalvoTroFragment) }
    }

    /**
     * Margins are increased, not set. Applying the insets twice to the same params adds them
     * twice. Reassigning layoutParams makes the change take effect.
     */
    override fun applyInsetMargins(topInset: Int, bottomInset: Int) {
        val fb = binding as FragmentPaywallFlashSaleBinding
        val termsText = fb.termsText
        val termsLayoutParams = termsText.layoutParams as ViewGroup.MarginLayoutParams
        termsLayoutParams.bottomMargin += bottomInset
        termsText.layoutParams = termsLayoutParams

        // Add top inset to the limited offer badge
        val limitedOfferBadge = fb.limitedOfferBadge
        val limitedOfferLayoutParams = limitedOfferBadge.layoutParams as ViewGroup.MarginLayoutParams
        limitedOfferLayoutParams.topMargin += topInset
        limitedOfferBadge.layoutParams = limitedOfferLayoutParams
    }


}
