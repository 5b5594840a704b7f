/*
 * Runs the first onboarding screen: a looping asset video, a continue button that asks for
 * notification permission, and legal text with tappable terms and privacy links. The ExoPlayer
 * lives from onCreate to onDestroy. It is attached to the view only between onViewCreated and
 * onDestroyView, and onStart loads the media again on every start. Tapping continue sets
 * permissionRequested in the graph-scoped OnboardingViewModel, then requests the permission, opens
 * settings, or moves on. showNext runs from the permission result or from onResume once that flag
 * is set, and it navigates only while welcomeFragment is the current destination.
 */
package com.callevel.videogen.ui.onboarding

import app.base.hiltNavGraphViewModels
import analytics.ScreenType
import android.Manifest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.core.view.updateLayoutParams
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import app.layout.FragmentWelcomeBinding
import app.onboarding.LinkSpan
import app.onboarding.OnboardingViewModel
import app.onboarding.WelcomeBindingInflater
import com.callevel.videogen.R
import dagger.hilt.android.AndroidEntryPoint
import notifications.NotificationPermissions

@AndroidEntryPoint(BaseFragment::class)
class WelcomeFragment : Hilt_WelcomeFragment<FragmentWelcomeBinding>(WelcomeBindingInflater), Player.Listener {
    /**
     * Scoped to the onboardingGraph back stack entry, so permissionRequested survives this
     * fragment being recreated while the graph stays on the stack.
     */
    val viewModel: Lazy<OnboardingViewModel> =
        hiltNavGraphViewModels { findNavController().getBackStackEntry(R.id.onboardingGraph) }
    lateinit var player: ExoPlayer
    override val screenType = ScreenType.Welcome

    /**
     * Registered during construction, before the fragment is started, as result launchers require.
     * The grant result is ignored, so the flow moves on whether or not permission was given.
     */
    val notificationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(RequestPermission()) { showNext() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // REPEAT_MODE_ONE loops the single media item, and playWhenReady starts playback as soon
        // as prepare has finished.
        player = ExoPlayer.Builder(requireContext()).build().apply {
            repeatMode = Player.REPEAT_MODE_ONE
            playWhenReady = true
        }
    }

    override fun onDestroy() {
        // The player is released only here, so a view recreated from the back stack can reattach
        // the same instance.
        player.release()
        super.onDestroy()
    }

    // The player outlives the view while the screen stays on the back stack
    override fun onDestroyView() {
        binding.playerView.player = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Covers the return to this screen, for example from system settings: the flag set on tap
        // sends the user on once the screen resumes.
        if (viewModel.value.permissionRequested) {
            showNext()
        }
    }

    override fun onStart() {
        super.onStart()

        // This runs on every start, so the media item is set and prepared again each time the
        // fragment becomes visible.
        val uri = Uri.parse("file:///android_asset/new_long.mp4")
        player.setMediaItem(MediaItem.fromUri(uri))
        player.prepare()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // VIDEO
        binding.playerView.player = player

        binding.continueButton.setOnClickListener {
            viewModel.value.permissionRequested = true
            if (!NotificationPermissions.areEnabled(requireContext())) {
                // POST_NOTIFICATIONS is a runtime permission only from API 33. On older versions
                // the user is sent to the notification settings instead.
                if (Build.VERSION.SDK_INT >= 33) {
                    notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    NotificationPermissions.openSettings(requireContext())
                }
            } else {
                showNext()
            }
        }

        // LEGAL AGREEMENT LINKS

        val legalAgreementText = getString(R.string.welcome_legal_agreement)
        val termsOfServiceString = getString(R.string.welcome_legal_terms_of_service)
        val privacyPolicyString = getString(R.string.welcome_legal_privacy_policy)

        // Links are added only when both phrases occur in the agreement text; otherwise the view
        // keeps whatever text it had. End indexes are exclusive: a 16-character phrase found at
        // index 10 covers 10 up to 26.
        legalAgreementText.indexOf(termsOfServiceString).takeIf { it >= 0 }?.let { termsStart ->
            val termsEnd = termsOfServiceString.length + termsStart
            legalAgreementText.indexOf(privacyPolicyString).takeIf { it >= 0 }?.let { privacyStart ->
                val privacyEnd = privacyPolicyString.length + privacyStart
                val text = SpannableStringBuilder(legalAgreementText)
                // EXCLUSIVE_EXCLUSIVE keeps each span from growing when text is inserted right at
                // its edges.
                text.setSpan(LinkSpan(this@WelcomeFragment, 0), termsStart, termsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                text.setSpan(LinkSpan(this@WelcomeFragment, 1), privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.welcomeText.run {
                    this.text = text
                    // The movement method lets the TextView pass taps on the text to the link
                    // spans.
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }
    }

    // Once the notification permission was asked for, the pages follow
    private fun showNext() {
        // This guard prevents a second navigation when both the permission result and onResume
        // call showNext. The action is only taken from welcomeFragment.
        if (findNavController().currentDestination?.id == R.id.welcomeFragment) {
            findNavController().navigate(ActionOnlyNavDirections(R.id.action_welcome_to_next))
        }
    }

    override fun onInsetsChanged(top: Int, bottom: Int) {
        binding.continueButton.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin += bottom }
        // The text gets the same bottom inset added to its margin as the button, so both clear the
        // inset area.
        binding.welcomeText.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin += bottom }
    }
}
