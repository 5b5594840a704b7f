package com.callevel.videogen.onboarding

import analytics.Screen
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import base.BaseOnboardingFragment
import com.callevel.videogen.R
import databinding.FragmentWelcomeBinding
import onboarding.LinkSpan

class WelcomeFragment : BaseOnboardingFragment<FragmentWelcomeBinding>(FragmentWelcomeBinding::inflate), Player.Listener {
    private val viewModel: OnboardingViewModel by viewModels()
    lateinit var player: ExoPlayer
    override val screen = Screen.OnboardingWelcome

    private val activityLauncher = registerForActivityResult(StartActivityForResult()) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        player = ExoPlayer.Builder(requireContext()).build().apply {
            repeatMode = Player.REPEAT_MODE_ONE
            playWhenReady = true
        }
    }

    override fun onDestroy() {
        player.release()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        if (viewModel.hasSeenWelcome) {
            findNavController().navigate(ActionOnlyNavDirections(R.id.action_welcome_to_next))
        }
    }

    override fun onStart() {
        super.onStart()

        val uri = Uri.parse("file:///android_asset/new_long.mp4")
        player.setMediaItem(MediaItem.fromUri(uri))
        player.prepare()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // VIDEO
        binding.playerView.player = player

        binding.continueButton.setOnClickListener { onContinueClicked() }

        // LEGAL AGREEMENT LINKS

        val legalAgreementText = getString(R.string.welcome_legal_agreement)
        val termsOfServiceString = getString(R.string.welcome_legal_terms_of_service)
        val privacyPolicyString = getString(R.string.welcome_legal_privacy_policy)

        legalAgreementText.indexOf(termsOfServiceString).takeIf { it >= 0 }?.let { termsStart ->
            val termsEnd = termsOfServiceString.length + termsStart
            legalAgreementText.indexOf(privacyPolicyString).takeIf { it >= 0 }?.let { privacyStart ->
                val privacyEnd = privacyPolicyString.length + privacyStart
                val text = SpannableStringBuilder(legalAgreementText)
                text.setSpan(LinkSpan(this@WelcomeFragment, 0), termsStart, termsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                text.setSpan(LinkSpan(this@WelcomeFragment, 1), privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.legalAgreementText.run {
                    this.text = text
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }
    }

    override fun onApplyBottomInset(top: Int, bottom: Int) {
        binding.continueButton.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin += bottom }
        binding.legalAgreementText.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin += bottom }
    }
}
