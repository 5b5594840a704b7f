package app.onboarding

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import analytics.ScreenType
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.base.BaseFragment
import app.layout.FragmentOnboardingPageBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
internal class OnboardingPageFragment : Hilt_OnboardingPageFragment<FragmentOnboardingPageBinding>(OnboardingPageBindingInflater) {
  private lateinit var player: ExoPlayer

  private val viewModel: OnboardingViewModel by viewModels()

  /**
   * Position 0 maps to Onboarding1 and every other position to Onboarding2. getInt yields 0 for a
   * missing key, so checkNotNull fails only when there are no arguments.
   */
  override val screenType: ScreenType
    get() {
      val position : Int? = arguments?.getInt("ARGS_POSITION_KEY")
      checkNotNull(position)
      return if (position == 0) ScreenType.Onboarding1 else ScreenType.Onboarding2
    }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Created once per fragment instance and released in onDestroy, so the player survives view
    // recreation. REPEAT_MODE_ONE loops the clip.
    player = ExoPlayer.Builder(requireContext())
      .build().apply {
        repeatMode = Player.REPEAT_MODE_ONE
        playWhenReady = true
      }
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

  override fun onInsetsChanged(top: Int, bottom: Int) {
    with(binding.promptTextCard) {
      updateLayoutParams<ViewGroup.MarginLayoutParams> {
        // The top inset is added to the current margin, not to the margin from the layout.
        topMargin += top
      }
    }
  }

  override fun onStart() {
    super.onStart()
    // setMediaItem resets playback, so every onStart plays the clip from the beginning.
    val uri = checkNotNull(arguments?.getString("ARGS_URI_KEY"))
    player.setMediaItem(MediaItem.fromUri(Uri.parse(uri)))
    player.prepare()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.playerView.player = player
    // Set before animateText so the animation uses it.
    binding.promptText.delay = 30
    val text = checkNotNull(arguments?.getString("ARGS_PROMPT_KEY"))
    binding.promptText.animateText(text)
  }

}
