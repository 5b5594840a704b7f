package com.callevel.videogen.ui.paywall.credits

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.fragment.findNavController
import analytics.ScreenType
import app.base.BaseFragment
import app.base.isError
import app.base.isSuccess
import app.layout.PaywallCreditBinding
import app.paywall2.BenefitAdapter
import com.google.android.material.card.MaterialCardView
import com.google.android.material.color.MaterialColors
import com.callevel.videogen.R
import credits.CreditOption
import credits.PackClickListener
import app.paywall.showLoadError
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.paywall.PaywallViewModel

/**
 * Paywall for credit packs: shows three packs, a looping background video and benefits, and sends
 * purchase, restore and close actions to the shared paywall view model.
 */
@AndroidEntryPoint(BaseFragment::class)
class PaywallCreditFragment : Hilt_PaywallCreditFragment<PaywallCreditBinding>(
    { inflater: LayoutInflater, parent: ViewGroup?, _: Boolean ->
        PaywallCreditBinding(inflater.inflate(R.layout.fragment_paywall_credit, parent, false) as ConstraintLayout)
    }
) {

    override val screenType = ScreenType.PaywallCredit

    lateinit var player: ExoPlayer

    lateinit var benefitAdapter: BenefitAdapter

    private val viewModel by activityViewModels<PaywallCreditViewModel>()
    private val paywallViewModel by activityViewModels<PaywallViewModel>()

    // Insets are added to the layout margins. A 24px bottom inset on a 16px margin gives 40px.
    override fun onInsetsChanged(top: Int, bottom: Int) {
        binding.termsText.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin += bottom
        }
        binding.closeButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin += top
        }
    }

    // The selected pack is outlined in the accent colour
    fun bindOption(card: MaterialCardView, item: CreditOption) {
        card.strokeColor = MaterialColors.getColor(card,
            if (item.isSelected) androidx.appcompat.R.attr.colorPrimary else com.google.android.material.R.attr.colorOutline)
    }

    // A credit pack is picked
    fun selectOption(option: CreditOption) = viewModel.select(option.paywallProduct)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Background video loops and starts as soon as it is prepared
        player = ExoPlayer.Builder(requireContext()).build().apply {
            repeatMode = Player.REPEAT_MODE_ONE
            playWhenReady = true
        }
    }

    // The player is created in onCreate and released here, so it stays valid across view
    // recreations.
    override fun onDestroy() {
        super.onDestroy()
        player.release()
    }

    // The player outlives the view while the screen stays on the back stack
    override fun onDestroyView() {
        // The player is detached before super so the view no longer holds it while it lives on
        // until onDestroy.
        binding.player.player = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // setMediaItem replaces the current item, so each resume restarts the video from the
        // beginning.
        val mediaItem = MediaItem.fromUri(Uri.parse("file:///android_asset/new_long.mp4"))
        player.setMediaItem(mediaItem)
        player.prepare()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The offering is copied from the shared model before collecting. It may be null here.
        viewModel.offering = paywallViewModel.offering
        viewModel.collectCredits()

        binding.run {
            player.player = this@PaywallCreditFragment.player

            benefitAdapter = BenefitAdapter()
            list.adapter = benefitAdapter
            list.setHasFixedSize(true)

            purchaseButton.setOnClickListener {
                // Nothing happens until a pack has been selected.
                viewModel.selectedPackage?.let { paywallViewModel.purchasePackage(requireActivity(), it) }
            }
            termsText.setOnClickListener { openLegal("https://company.example/app/agreement/terms") }
            privacyButton.setOnClickListener { openLegal("https://company.example/app/agreement/policy") }
            closeButton.setOnClickListener { paywallViewModel.finishPaywall() }
            restoreButton.setOnClickListener { paywallViewModel.restorePurchases() }

            // This alpha is on a 0–255 scale, so 50 is about 20% opacity.
            closeButton.background.alpha = 50
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.paywallState.collect { state ->
                val content = state.content
                if (state.isSuccess && content != null) {
                    binding.titleText.text = content.title
                    val packs = binding.packs
                    val options = content.options
                    // Options must hold at least three entries, or indexing throws. Indices 0, 1
                    // and 2 fill the leading, middle and primary card.
                    packs.leadingView.text = options[0].title
                    packs.middleView.text = options[1].title
                    packs.primaryText.text = options[2].title
                    packs.leadingDetailView.text = options[0].paywallProduct.product.price.formatted
                    packs.middleDetailView.text = options[1].paywallProduct.product.price.formatted
                    packs.secondaryText.text = options[2].paywallProduct.product.price.formatted
                    // The card order matches the option indices, so the listener's index i selects
                    // options[i].
                    listOf(packs.leadingCard, packs.middleCard, packs.card).forEachIndexed { i, card ->
                        bindOption(card, options[i])
                        card.setOnClickListener(PackClickListener(this@PaywallCreditFragment, options, i))
                    }
                    benefitAdapter.submitList(content.benefits)
                }
                // Checked separately from success, so an error state shows the load error even
                // when content exists.
                if (state.isError) {
                    showLoadError(binding.purchaseButton)
                }
            }
            }
        }
    }

    // The legal screen receives its address under the "url" key.
    private fun openLegal(url: String) = findNavController().navigate(R.id.action_paywall_to_legal, bundleOf("url" to url))
}
