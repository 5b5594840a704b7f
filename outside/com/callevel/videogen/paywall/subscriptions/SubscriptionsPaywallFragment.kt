package com.callevel.videogen.paywall.subscriptions

import C0.C_2
import C0.n_2

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import base.BasePaywallFragment
import base.PaywallStatus

import callbacks.PackageClickCallback

import com.revenuecat.purchases.PurchasesException
import com.callevel.videogen.paywall.PaywallViewModel

import dagger.hilt.android.AndroidEntryPoint

import databinding.SubscriptionsPaywallBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import subscription.BenefitAdapter
import subscription.PackageAdapter
import subscription.PaywallClickListener

import types.PaywallType

import v0.B_2

@AndroidEntryPoint
class SubscriptionsPaywallFragment :
    BasePaywallFragment<SubscriptionsPaywallBinding>(SubscriptionsPaywallBinding::inflate) {

    private val viewModel: SubscriptionsPaywallViewModel by viewModels()
    private val paywallViewModel: PaywallViewModel by activityViewModels()
    private lateinit var player: C_2

    private lateinit var packageAdapter: PackageAdapter
    private lateinit var benefitAdapter: BenefitAdapter

    override val paywallType: PaywallType = PaywallType.PaywallSubscriptions

    private val packageClickCallback = PackageClickCallback(15, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        I7.d_2.l(this)
        player = n_2(requireContext()).a().also {
            it.j0(1)
            it.i0(true)
        }
    }

    override fun onStart() {
        super.onStart()
        val mediaItem = B_2.a(Uri.parse("file:///android_asset/new_long.mp4"))
        player.c(mediaItem)
        player.b0()
    }

    // Starts loading the offerings and collects the paywall state.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // args must be assigned before the load below starts, because loadOfferings reads
        // args.offeringId and the property is lateinit.
        viewModel.args = paywallViewModel.args
        // Runs in the view model's scope, so the load outlives the view. Each onViewCreated starts
        // another load.
        viewModel.viewModelScope.launch(block = loadOfferingsBlock(viewModel))

        binding.run {
            initListeners()
            // Drawable alpha runs from 0 to 255, so 50 is about 20% opacity.
            closeButton.background.alpha = 50
        }

        // Tied to the view lifecycle, so collection stops when the view is destroyed. The adapters
        // read by the collector are created in initListeners, which must run first.
        viewLifecycleOwner.lifecycleScope.launch(block = collectStateBlock())


    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with creation in onCreate, so a single player spans every view this fragment
        // creates.
        player.c0()
    }

    // Shifts the terms text and the close button by the given insets.
    override fun applyWindowInsets(topPadding: Int, bottomPadding: Int) {
        binding.run {
            termsText.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // Adds to the current margin, so each call stacks another inset on top of the
                // earlier ones.
                bottomMargin += bottomPadding
            }

            closeButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin += topPadding
            }
        }
    }

    private fun SubscriptionsPaywallBinding.initListeners() {

        player.let { exoPlayer ->
            videoBackground.player = exoPlayer
        }

        packageAdapter = PackageAdapter(packageClickCallback)
        benefitAdapter = BenefitAdapter()
        productItems.adapter = packageAdapter
        productItems.setHasFixedSize(true)
        benefitsRecyclerView.adapter = benefitAdapter
        benefitsRecyclerView.setHasFixedSize(true)

        subscribe.setOnClickListener(PaywallClickListener(this@SubscriptionsPaywallFragment, 0))

        termsText.setOnClickListener(PaywallClickListener(this@SubscriptionsPaywallFragment, 1))

        privacyPolicy.setOnClickListener(PaywallClickListener(this@SubscriptionsPaywallFragment, 2))

        closeButton.setOnClickListener(PaywallClickListener(this@SubscriptionsPaywallFragment, 3))

        restorePurchase.setOnClickListener(PaywallClickListener(this@SubscriptionsPaywallFragment, 4))
    }

    private fun loadOfferingsBlock(model: SubscriptionsPaywallViewModel): suspend CoroutineScope.() -> Unit = {
        try {
            val paywall = model.loadOfferings()
            model._state.update { it.copy(uiState = paywall, status = PaywallStatus.Loaded) }
        } catch (e: PurchasesException) {
            model._state.update { it.copy(status = PaywallStatus.LoadFailed) }
        }
    }

    private fun collectStateBlock(): suspend CoroutineScope.() -> Unit = {
        viewModel.uiState.collectLatest { state ->
            if (state.status == PaywallStatus.Loaded) {
                packageAdapter.submitList(state.uiState.packages)
                benefitAdapter.submitList(state.uiState.visibleBenefits)
            }
        }
    }
}
