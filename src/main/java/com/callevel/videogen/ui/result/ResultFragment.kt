package com.callevel.videogen.ui.result

import analytics.ScreenType
import android.content.ClipData
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.ExoPlayer
import app.base.BaseFragment
import app.layout.FragmentResultBinding
import app.result.PlayerEventListener
import app.result.PlaylistLoadContinuation
import app.result.PositionTrackerContinuation
import app.result.ResultBindingInflater
import app.result.ResultClickListener
import app.result.resultEventLifecycleCoroutine
import app.result.resultStateLifecycleCoroutine
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.models.Video
import app.result.ResultViewModel
import com.callevel.videogen.R
import util.formatDuration
import util.resolveThemeColor

@AndroidEntryPoint(BaseFragment::class)
class ResultFragment : Hilt_ResultFragment<FragmentResultBinding>(ResultBindingInflater) {
    private val isAnimated: Boolean = true
    override val screenType: ScreenType = ScreenType.GenerationResult
    override fun onInsetsChanged(
        top: Int,
        bottom: Int,
    ) {
        binding.closeButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin += top
        }
        binding.detailsContainer.updatePadding(
            bottom = bottom,
        )
    }
    val viewModel: ResultViewModel by viewModels()

    private var loadJob: Job? = null

    private val playerListener = PlayerEventListener(this)

    var lastPosition: Long = -1L
    var progressUpdatesEnabled: Boolean = true

    private val shareLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) {
            // The chooser result is ignored.
        }

    private var requestId: Long = -1L

    lateinit var player: ExoPlayer

    /**
     * Index of the current playlist item, not a playback time.
     */
    val playerPosition: Int
        get() =
            player.currentMediaItemIndex

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pauses playback when audio becomes noisy, for example when headphones are unplugged.
        val exoPlayer = ExoPlayer.Builder(requireContext()).setHandleAudioBecomingNoisy(true).build()
        // Loops the current video endlessly.
        exoPlayer.repeatMode = androidx.media3.common.Player.REPEAT_MODE_ONE
        exoPlayer.playWhenReady = true
        exoPlayer.addListener(playerListener)
        player = exoPlayer
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is created in onCreate and released here, so it outlives view recreation and
        // one instance serves every view.
        player.release()
    }

    override fun onDestroyView() {
        // Detach before the view goes away so the destroyed PlayerView no longer holds the
        // surviving player.
        binding.playerView.player = null
        super.onDestroyView()
        loadJob?.cancel()
    }

    override fun onStop() {
        super.onStop()
        // Playback stops whenever the screen is no longer visible; the player itself is kept until
        // onDestroy.
        player.pause()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.playerView.player = player
        // Drops any tracker left from a previous view before starting one tied to this view's
        // lifecycle.
        loadJob?.cancel()
        loadJob =
            viewLifecycleOwner.lifecycleScope.launch(block = PositionTrackerContinuation(this))
        binding.closeButton.setOnClickListener(ResultClickListener(this, 0))
        binding.shareButton.setOnClickListener(ResultClickListener(this, 1))
        binding.deleteButton.setOnClickListener(ResultClickListener(this, 5))
        binding.downloadButton.setOnClickListener(ResultClickListener(this, 2))
        binding.retryButton.setOnClickListener(ResultClickListener(this, 4))
        binding.backButton.setOnClickListener(ResultClickListener(this, 0))
        binding.playPauseButton.setOnClickListener(ResultClickListener(this, 3))
        binding.reportButton.setOnClickListener(ResultClickListener(this, 6))
        // Only user drags seek; programmatic updates from onPositionChanged arrive with fromUser
        // false, so they do not seek back.
        binding.progressSlider.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                player.seekTo(value.toLong())
            }
        }
        // 125 of 255 leaves the background at about half opacity.
        binding.detailsContainer.background.alpha = 125
        binding.closeButton.background.alpha = 125
        viewLifecycleOwner.lifecycleScope.launch { resultStateLifecycleCoroutine() }
        viewLifecycleOwner.lifecycleScope.launch { resultEventLifecycleCoroutine() }
        val resultViewModel = viewModel
        // Runs in the view model's scope, so it is not cancelled when the view is destroyed.
        resultViewModel.viewModelScope.launch(block = PlaylistLoadContinuation(resultViewModel))
    }

    /** Shows the slider at [position] and the time left until the end of the video. */
    fun onPositionChanged(position: Long) {
        binding.progressSlider.value = position.toFloat()
        val slider = binding.progressSlider
        // Slider values are milliseconds, so with valueTo 10000 and value 4000 this shows 6000 ms
        // left.
        val remaining = (slider.valueTo - slider.value).toLong()
        binding.remainingTimeText.text = formatDuration(remaining)
    }

    private fun setDeleteButtonLoading(isLoading: Boolean) {
        // Colour 0 is fully transparent, hiding the label while the progress indicator shows;
        // disabling blocks repeated taps.
        val textColor = if (isLoading) 0 else resolveThemeColor(R.attr.colorOnSurface, this)
        binding.deleteButton.setTextColor(textColor)
        binding.deleteButton.isEnabled = !isLoading
        binding.deleteProgress.visibility = if (!isLoading) View.GONE else View.VISIBLE
    }

    private fun setDownloadButtonLoading(isLoading: Boolean) {
        val textColor = if (isLoading) 0 else resolveThemeColor(R.attr.colorOnSurface, this)
        binding.downloadButton.setTextColor(textColor)
        binding.downloadButton.isEnabled = !isLoading
        binding.downloadProgress.visibility = if (!isLoading) View.GONE else View.VISIBLE
    }

    private fun setShareButtonLoading(isLoading: Boolean) {
        val textColor = if (isLoading) 0 else resolveThemeColor(R.attr.colorOnSurface, this)
        binding.shareButton.setTextColor(textColor)
        binding.shareButton.isEnabled = !isLoading
        binding.shareProgress.visibility = if (!isLoading) View.GONE else View.VISIBLE
    }

    /** Copies the video into the public Downloads collection; returns false on any failure. */
    private suspend fun saveVideo(video: Video): Boolean {
        try {
            // A null file throws here and is reported as false by the catch below.
            val file = requireNotNull(fetchVideoFile(video.url, video.fileName, video.format))
            val directory = Environment.DIRECTORY_DOWNLOADS
            // API 29 and above go through MediaStore; the directory is only used by the older
            // path.
            if (Build.VERSION.SDK_INT >= 29) {
                saveToMediaStore(file, "video/mp4", video.fileName)
            } else {
                saveToDirectory(file, "video/mp4", video.fileName, directory)
            }
            return true
        } catch (e: Exception) {
            return false
        }
    }

    private suspend fun shareVideo(video: Video) {
        val file = fetchVideoFile(video.url, video.fileName, video.format)
        // When no file is available nothing is shared and no error is shown.
        if (file != null) {
            // The authority must match the FileProvider declared in the manifest.
            val uri = FileProvider.getUriForFile(requireContext(), "com.callevel.videogen.provider", file)
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.putExtra(Intent.EXTRA_STREAM, uri)
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Putting the URI in ClipData lets the read grant reach the app picked in the chooser.
            sendIntent.clipData = ClipData.newUri(requireContext().contentResolver, null, uri)
            sendIntent.type = "video/mp4"
            shareLauncher.launch(
                Intent.createChooser(
                    sendIntent,
                    null,
                ),
            )
        }
    }

    /**
     * Forwarders that let code outside the class reach the private helpers.
     */
    companion object {
        fun setActionsEnabled(fragment: ResultFragment, isLoading: Boolean) = fragment.setDownloadButtonLoading(isLoading)

        fun setDeleteLoading(fragment: ResultFragment, isLoading: Boolean) = fragment.setDeleteButtonLoading(isLoading)

        fun setSecondaryActionsEnabled(fragment: ResultFragment, isLoading: Boolean) = fragment.setShareButtonLoading(isLoading)

        suspend fun saveVideoToDownloads(fragment: ResultFragment, video: Video): Boolean = fragment.saveVideo(video)

        suspend fun shareVideo(fragment: ResultFragment, video: Video) = fragment.shareVideo(video)
    }
}
