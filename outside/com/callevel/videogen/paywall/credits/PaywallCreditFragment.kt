package com.callevel.videogen.paywall.credits

import analytics.Screen
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import base.BaseFragment
import com.google.android.material.card.MaterialCardView
import com.callevel.videogen.paywall.PaywallViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentPaywallCreditBinding
import kotlinx.coroutines.launch
import ui.BenefitAdapter
import ui.PackageItem
import util.resolveColorAttr
import util.setupTransitions

/**
 * A fullscreen fragment to show the credits paywall.
 */
@AndroidEntryPoint
class PaywallCreditFragment :
    BaseFragment<FragmentPaywallCreditBinding>(FragmentPaywallCreditBinding::inflate) {

    private val creditViewModel: PaywallCreditViewModel by viewModels()

    private val paywallViewModel: PaywallViewModel by activityViewModels()

    override val screen: Screen = Screen.PaywallCredit

    private lateinit var benefitAdapter: BenefitAdapter

    override fun applyWindowInsets(
        top: Int,
        bottom: Int
    ) {
        // The inset is added to the current margin instead of replacing it, so every call grows
        // the margin again. Reassigning the params requests a relayout.
        val layoutStartContainer = binding.termsText
        (layoutStartContainer.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin += bottom
        layoutStartContainer.layoutParams = layoutStartContainer.layoutParams

        val viewClose = binding.closeButton
        (viewClose.layoutParams as ViewGroup.MarginLayoutParams).topMargin += top
        viewClose.layoutParams = viewClose.layoutParams
    }

    //region Video
    private lateinit var player: ExoPlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The player is built in onCreate, so it survives view recreation and is released only in
        // onDestroy.
        setupTransitions(this)
        // Looping background video that starts as soon as it is prepared
        val exoPlayer = ExoPlayer.Builder(requireContext()).build()
        exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
        exoPlayer.playWhenReady = true
        player = exoPlayer
    }

    override fun onResume() {
        super.onResume()
        // The bundled asset is set and prepared again on every resume, so playback restarts from
        // the start each time.
        val videoUrl = "file:///android_asset/new_long.mp4"

        val track: MediaItem = MediaItem.fromUri(Uri.parse(videoUrl))
        player.setMediaItem(track)
        player.prepare()
    }

    override fun onDestroy() {
        super.onDestroy()
        player.release()
    }
    //endregion

    //region Update Package Selection
    fun updateCardSelection(view: MaterialCardView, item: PackageItem) {
        // A selected card takes its stroke from a theme attribute, and an unselected card takes a
        // fixed color resource.
        view.strokeColor =
            if (item.selected) resolveColorAttr(2130968871, this)
            else ContextCompat.getColor(requireContext(), 2131100742)
    }
    //endregion

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Args are copied from the activity-scoped view model before collectState starts, which
        // reads them.
        creditViewModel.args = paywallViewModel.args
        // This runs in the view model's scope, so collection continues across view recreation.
        creditViewModel.let { model ->
            model.viewModelScope.launch { model.collectState() }
        }

        binding.apply {
            playerview.player = player

            // Benefits
            benefitAdapter = BenefitAdapter()
            recyclerview.adapter = benefitAdapter
            recyclerview.setHasFixedSize(true)

            // Plans
            firstPlanCard.setOnClickListener {
                // Plan indices 0, 1 and 2 match the first, second and third cards.
                creditViewModel.clickSubscribe(0)
            }
            termsText.setOnClickListener {
                creditViewModel.clickTerms()
            }
            secondPlanCard.setOnClickListener {
                creditViewModel.clickSubscribe(1)
            }
            // Close
            closeButton.setOnClickListener {
                creditViewModel.clickClose()
            }
            thirdPlanCard.setOnClickListener {
                creditViewModel.clickSubscribe(2)
            }

            // Drawable alpha runs from 0 to 255, so 50 gives about 20% opacity.
            closeButton.background.alpha = 50
        }
        // This collection is tied to the view lifecycle and stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            creditViewModel.uiState.collect { state ->
                benefitAdapter.updateItems(state.benefits)
            }
        }
    }
}
