package com.callevel.videogen.ui.paywall.credits

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import base.BaseFragment
import app.paywall2.BenefitAdapter
import app.paywall2.PackageUiModel
import com.google.android.material.card.MaterialCardView
import com.callevel.videogen.R
import dagger.hilt.android.AndroidEntryPoint
import app.layout.PlayerLayoutBinding
import kotlinx.coroutines.launch
import app.paywall.PaywallViewModel
import screen.ScreenType
import util.getAttrColor
import util.getColor
import util.setupScreen

@AndroidEntryPoint
class PaywallCreditFragment : BaseFragment<PlayerLayoutBinding>(PlayerLayoutBinding::inflate) {

    override val screen = ScreenType.PaywallCredit

    lateinit var player: ExoPlayer

    lateinit var benefitAdapter: BenefitAdapter

    private val viewModel by activityViewModels<PaywallCreditViewModel>()
    private val paywallViewModel by activityViewModels<PaywallViewModel>()

    override fun applyInsets(top: Int, bottom: Int) {
        binding.termsText.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin += bottom
        }
        binding.closeButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin += top
        }
    }

    fun updateCardStroke(card: MaterialCardView, item: PackageUiModel) {
        card.strokeColor = if (item.isSelected) {
            getAttrColor(R.attr.colorPrimary, this)
        } else {
            getColor(R.color.outline_dark, this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupScreen(this)
        // Background video loops and starts as soon as it is prepared
        player = ExoPlayer.Builder(requireContext()).build().apply {
            repeatMode = Player.REPEAT_MODE_ONE
            playWhenReady = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        player.release()
    }

    override fun onResume() {
        super.onResume()
        val mediaItem = MediaItem.fromUri(Uri.parse("file:///android_asset/new_long.mp4"))
        player.setMediaItem(mediaItem)
        player.prepare()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.args = paywallViewModel.args
        viewModel.offering = paywallViewModel.offering
        viewModel.collectCredits()

        binding.run {
            player.player = this@PaywallCreditFragment.player

            benefitAdapter = BenefitAdapter()
            list.adapter = benefitAdapter
            list.setHasFixedSize(true)

            purchaseButton.setOnClickListener { viewModel.purchase(requireActivity()) }
            termsText.setOnClickListener { viewModel.termsAndConditions() }
            privacyButton.setOnClickListener { viewModel.privacyPolicy() }
            closeButton.setOnClickListener { viewModel.close() }
            restoreButton.setOnClickListener { viewModel.restorePurchase() }

            closeButton.background.alpha = 50
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.paywallState.collect { state ->
                    binding.run {
                        title.text = state.title
                        val selected = state.selectedPackage
                        minicard.isVisible = selected != null
                        if (selected != null) {
                            updateCardStroke(minicard, selected)
                        }
                    }
                }
            }
        }
    }
}
