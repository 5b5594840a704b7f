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
import analytics.ScreenType
import app.base.BaseFragment
import app.base.isError
import app.base.isSuccess
import app.layout.PaywallBinding
import app.paywall.PaywallViewModel
import app.paywall2.BenefitAdapter
import app.paywall2.PackageAdapter
import app.paywall2.PackageUiModel
import app.paywall2.PackageUiModel.Companion.withSelection
import app.paywall2.PaywallBindingInflater
import app.paywall2.PaywallClickListener
import app.paywall.showLoadError
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.paywall2.PaywallViewModel as SubscriptionsPaywallViewModel

@AndroidEntryPoint(BaseFragment::class)
class SubscriptionsPaywallFragment : Hilt_SubscriptionsPaywallFragment<PaywallBinding>(PaywallBindingInflater) {

    override val screenType = ScreenType.PaywallSubscriptions

    /**
     * Scoped to this fragment, while purchaseViewModel is shared with the activity and outlives
     * this screen.
     */
    val subscriptionsViewModel by viewModels<SubscriptionsPaywallViewModel>()
    val purchaseViewModel by activityViewModels<PaywallViewModel>()

    private lateinit var player: ExoPlayer

    lateinit var packageAdapter: PackageAdapter
    lateinit var benefitAdapter: BenefitAdapter

    // A tapped package becomes the one bought
    private val onPackageSelected: (PackageUiModel) -> Unit = { selected ->
        subscriptionsViewModel.selectedPackage = selected.aPackage
        subscriptionsViewModel.mutableState.update { state ->
            state.copy(data = state.data.copy(packages = state.data.packages.map {
                // Match by identifier so exactly one package is marked selected; if none matches,
                // none is marked.
                it.withSelection(it.aPackage.identifier == selected.aPackage.identifier)
            }))
        }
    }

    override fun onInsetsChanged(top: Int, bottom: Int) {
        with(binding) {
            // Adds the inset to the margin already set rather than replacing it.
            termsText.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin += bottom }
            closeButton.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin += top }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built once per fragment instance and released in onDestroy, so it survives view
        // recreation.
        player = ExoPlayer.Builder(requireContext()).build().apply {
            repeatMode = Player.REPEAT_MODE_ONE
            playWhenReady = true
        }
    }

    override fun onStart() {
        super.onStart()
        // Prepared again on every start; playWhenReady then starts playback, and REPEAT_MODE_ONE
        // loops the clip.
        val mediaItem = MediaItem.fromUri("file:///android_asset/new_long.mp4")
        player.setMediaItem(mediaItem)
        player.prepare()
    }

    override fun onDestroy() {
        super.onDestroy()
        player.release()
    }

    // The player outlives the view while the screen stays on the back stack
    override fun onDestroyView() {
        binding.playerView.player = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the activity's view model has no offering yet; it must be set before load()
        // reads it.
        subscriptionsViewModel.offering = purchaseViewModel.offering!!
        subscriptionsViewModel.load()
        with(binding) {
            playerView.player = player

            packageAdapter = PackageAdapter(onPackageSelected)
            benefitAdapter = BenefitAdapter()

            packages.adapter = packageAdapter
            packages.setHasFixedSize(true)
            benefits.adapter = benefitAdapter
            benefits.setHasFixedSize(true)

            // Drawable alpha runs 0 to 255, so 50 is about 20% opacity.
            closeButton.background.alpha = 50
        }
        binding.purchaseButton.setOnClickListener(PaywallClickListener(this, 0))
        binding.termsText.setOnClickListener(PaywallClickListener(this, 1))
        binding.privacyText.setOnClickListener(PaywallClickListener(this, 2))
        binding.closeButton.setOnClickListener(PaywallClickListener(this, 3))
        binding.restorePurchasesButton.setOnClickListener(PaywallClickListener(this, 4))

        // Tied to the view lifecycle, so collection stops before the binding goes away.
        viewLifecycleOwner.lifecycleScope.launch {
            subscriptionsViewModel.uiState.collect { state ->
                if (state.isSuccess) {
                    binding.titleText.text = state.data.title
                    benefitAdapter.submitList(state.data.benefits)
                    packageAdapter.submitList(state.data.packages)
                }
                // Success and error are checked separately; an error keeps whatever list was last
                // shown.
                if (state.isError) {
                    showLoadError(binding.purchaseButton)
                }
            }
        }
    }
}
