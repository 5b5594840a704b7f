package com.callevel.videogen.ui.studio.hugging

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import app.layout.FragmentHuggingMakerBinding
import app.base.LoadState
import app.hugging.BindingInflater
import app.hugging.CropResultListener
import app.hugging.HuggingViewModel
import app.hugging.LifecycleEventsJob
import app.hugging.MakerClickListener
import app.hugging.StartedCollectJob
import base.HostActivity
import kotlinx.coroutines.launch
import analytics.ScreenType

/** AI Hugging: two photos, each cropped, joined into one picture that becomes a video of the two hugging. */
@AndroidEntryPoint(BaseFragment::class)
class HuggingMakerFragment :
    Hilt_HuggingMakerFragment<FragmentHuggingMakerBinding>(BindingInflater) {

    /**
     * Lives from onCreate to onDestroy, across view recreation. Use before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var player: ExoPlayer

    val viewModel: HuggingViewModel by viewModels()

    override val screenType: ScreenType? = ScreenType.AiHuggingVideo

    // Each image slot crops its picture in the cropper; the second slot's
    val pickFileLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CropResultListener(1, this),
    )

    // The first slot's
    val pickMediaLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CropResultListener(0, this),
    )

    /**
     * The loading overlay belongs to the host activity, and any state but Loading hides it. The
     * cast fails if this screen is hosted by another activity.
     */
    fun render(state: LoadState) {
        (requireActivity() as HostActivity).showLoading(state == LoadState.Loading)
    }

    /**
     * Going through the dispatcher lets registered back callbacks run first.
     */
    fun onCloseClicked() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Insets add to the layout's own margins: a 16px top margin with a 24px inset becomes 40px.
     */
    override fun onInsetsChanged(top: Int, bottom: Int) {
        binding.backButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin += top
        }
        binding.generateButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin += bottom
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The single clip loops and plays as soon as it is prepared.
        player = ExoPlayer.Builder(requireContext()).build().apply {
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
        // Done before super.onDestroyView() while binding still refers to this view, so the old
        // PlayerView lets go of the player.
        binding.playerView.player = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The clip is set and prepared on every start, so returning to the screen reloads it from
        // the APK assets.
        player.setMediaItem(MediaItem.fromUri("file:///android_asset/hugging.mp4".toUri()))
        player.prepare()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.also {
            // Listener indices are 0 first pick, 1 second pick, 2 generate and 3 back.
            it.playerView.player = player
            it.firstPickButton.setOnClickListener(MakerClickListener(0, this))
            it.secondPickButton.setOnClickListener(MakerClickListener(1, this))
            it.generateButton.setOnClickListener(MakerClickListener(2, this))
            it.backButton.setOnClickListener(MakerClickListener(3, this))
        }
        // Separate launches keep one long-running collector from blocking the other. Both are
        // cancelled with the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            StartedCollectJob(this@HuggingMakerFragment).run()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            LifecycleEventsJob(this@HuggingMakerFragment).run()
        }
    }
}
