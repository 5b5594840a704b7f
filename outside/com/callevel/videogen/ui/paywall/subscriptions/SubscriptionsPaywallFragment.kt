package com.callevel.videogen.ui.paywall.subscriptions

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import base.BaseFragment
import com.revenuecat.purchases.Package
import com.callevel.videogen.R
import dagger.hilt.android.AndroidEntryPoint
import app.layout.PaywallBinding
import kotlinx.coroutines.launch
import paywall.PaywallViewModel
import screens.ScreenType
import app.paywall2.BenefitAdapter
import app.paywall2.PackageAdapter
import subscriptions.SubscriptionsPaywallViewModel
import util.setupFragment

@AndroidEntryPoint
class SubscriptionsPaywallFragment : BaseFragment(PaywallBinding::inflate) {

    override val screen: ScreenType = ScreenType.PaywallSubscriptions

    private val subscriptionsViewModel by viewModels<SubscriptionsPaywallViewModel>()
    private val viewModel by activityViewModels<PaywallViewModel>()

    private lateinit var player: ExoPlayer

    private lateinit var packageAdapter: PackageAdapter
    private lateinit var benefitAdapter: BenefitAdapter

    private val onPackageSelected: (Package) -> Unit = { selected ->
        subscriptionsViewModel.selectPackage(selected)
    }

    override fun applyWindowInsets(top: Int, bottom: Int) {
        with(requireBinding()) {
            termsText.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin += bottom }
            closeButton.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin += top }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupFragment(this)
        player = ExoPlayer.Builder(requireContext()).build().apply {
            repeatMode = Player.REPEAT_MODE_ONE
            playWhenReady = true
        }
    }

    override fun onStart() {
        super.onStart()
        val mediaItem = MediaItem.fromUri("file:///android_asset/new_long.mp4")
        player.setMediaItem(mediaItem)
        player.prepare()
    }

    override fun onDestroy() {
        super.onDestroy()
        player.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscriptionsViewModel.args = viewModel.args
        subscriptionsViewModel.offering = viewModel.offering
        subscriptionsViewModel.loadPackages()
        with(requireBinding()) {
            playerView.player = player

            packageAdapter = PackageAdapter(onPackageSelected)
            benefitAdapter = BenefitAdapter()

            packages.adapter = packageAdapter
            packages.setHasFixedSize(true)
            benefits.adapter = benefitAdapter
            benefits.setHasFixedSize(true)

            restore.setOnClickListener {
                subscriptionsViewModel.onPackageRestore()
            }
            termsText.setOnClickListener {
                openUrl(getString(R.string.terms_url))
            }
            faq.setOnClickListener {
                openUrl(getString(R.string.faq_url))
            }
            closeButton.setOnClickListener { pop(true) }
            subscribe.setOnClickListener {
                subscriptionsViewModel.onPackageBuy()
            }

            closeButton.background.alpha = 50
        }

        viewLifecycleOwner.lifecycleScope.launch {
            subscriptionsViewModel.state.collect { state ->
                packageAdapter.submitList(state.packages)
                benefitAdapter.submitList(state.benefits)
            }
        }
    }
}
