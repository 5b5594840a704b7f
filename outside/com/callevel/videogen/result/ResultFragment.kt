package com.callevel.videogen.result

import analytics.ScreenType
import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import base.ResultBaseFragment
import com.callevel.videogen.R
import com.google.android.material.slider.Slider
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import databinding.ResultBinding
import format.getTimeStringFromSecond
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import model.VideoData

class ResultFragment : ResultBaseFragment<ResultBinding>(ResultBinding::inflate),
    GeneratedComponentManager<Any> {
    override val hasShareFeature = true
    override val screenType: ScreenType = ScreenType.GenerationResult

    private val viewModel: ResultViewModel by viewModels()

    private val playerListener = PlayerListenerImpl()

    private val chooserLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {}

    private lateinit var player: ExoPlayer

    private var collectJob: Job? = null

    private var savedPosition = -1L

    override fun adjustInsets(top: Int, bottom: Int) {
        _binding!!.shareButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin += top
        }
        _binding!!.detailsContainer.updatePadding(
            bottom = bottom
        )
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val superLayoutInflater = super.onGetLayoutInflater(savedInstanceState)
        return superLayoutInflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(
                superLayoutInflater,
                this,
            )
        )
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory())
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        if (!injected) {
            injected = true
            (generatedComponent() as ResultFragmentComponent).inject(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initPlayer(view, savedInstanceState)
        _binding!!.back.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        _binding!!.shareButton.setOnClickListener {
            viewModel.getItem(getPlayerPosition()).getOrNull()?.let { video ->
                lifecycleScope.launch {
                    setSharingState(true)
                    shareVideo(video)
                    setSharingState(false)
                }
            }
        }
        _binding!!.share.setOnClickListener {
            viewModel.getItem(getPlayerPosition()).getOrNull()?.let { video ->
                lifecycleScope.launch {
                    setSharingState(true)
                    shareVideo(video)
                    setSharingState(false)
                }
            }
        }
        _binding!!.download.setOnClickListener {
            viewModel.getItem(getPlayerPosition()).getOrNull()?.let { video ->
                lifecycleScope.launch {
                    setDownloadingState(true)
                    val saved = saveVideoToDownloads(video)
                    setDownloadingState(false)
                    if (!saved) Toast.makeText(requireContext(), R.string.video_save_failed, Toast.LENGTH_SHORT).show()
                }
            }
        }
        _binding!!.more.setOnClickListener {
            lifecycleScope.launch {
                viewModel.fetchResult()
            }
        }
        _binding!!.playPause.setOnClickListener {
            if (player.isPlaying) player.pause() else player.play()
        }
        _binding!!.slider.addOnChangeListener(
            SliderListenerImpl()
        )
        _binding!!.detailsContainer.background.alpha = 125
        _binding!!.back.background.alpha = 125
        _binding!!.shareButton.background.alpha = 125
        _binding!!.download.background.alpha = 125
        viewLifecycleOwner.lifecycleScope.launch {
            observeState()
        }
        val model = viewModel
        model.viewModelScope.launch {
            model.fetchResult()
        }
    }

    private suspend fun saveVideoToDownloads(source: VideoData): Boolean {
        return try {
            val destination = requireNotNull(createVideoFile(source.title, "mp4", source.url))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveToMediaStore(
                    sourceFile = destination,
                    mimeType = "video/mp4",
                    fileName = source.title
                )
            } else {
                saveToLegacyDownloads(
                    sourceFile = destination,
                    mimeType = "video/mp4",
                    fileName = source.title,
                    downloadsDirType = Environment.DIRECTORY_DOWNLOADS
                )
            }
            true
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            false
        }
    }

    private fun setDownloadingState(isDownloading: Boolean) {
        _binding!!.download.isEnabled = !isDownloading
        _binding!!.downloadProgressIndicator.visibility =
            if (isDownloading) View.VISIBLE else View.GONE
    }

    private fun setSharingState(isSharing: Boolean) {
        _binding!!.shareButton.setTextColor(if (isSharing) Color.TRANSPARENT else Color.WHITE)
        _binding!!.shareProgressIndicator.visibility =
            if (isSharing) View.VISIBLE else View.GONE
    }

    private suspend fun shareVideo(source: VideoData) {
        val file = createVideoFile(source.title, "mp4", source.url)
        if (file != null) {
            val shareUri = FileProvider.getUriForFile(
                requireContext(),
                "com.callevel.videogen.provider",
                file
            )
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_STREAM, shareUri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                clipData = ClipData.newUri(requireContext().contentResolver, null, shareUri)
                type = "video/mp4"
            }
            chooserLauncher.launch(Intent.createChooser(shareIntent, null))
        }
    }

    private fun getPlayerPosition(): Int {
        return player.currentMediaItemIndex
    }

    override fun onDestroyView() {
        super.onDestroyView()
        collectJob?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        player.release()
    }

    override fun getContext(): Context? {
        if (super.getContext() == null && !hasParentContext) {
            return null
        }
        initializeComponentContext()
        return contextWrapper
    }

    private fun initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    private var contextWrapper: ContextWrapper? = null

    private var hasParentContext = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        if (!injected) {
            injected = true
            (generatedComponent() as ResultFragmentComponent).inject(this)
        }
    }

    private var injected = false

    @Volatile
    private var componentManager: FragmentComponentManager? = null

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    private val componentLock = Any()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        player = ExoPlayer.Builder(requireContext())
            .setHandleAudioBecomingNoisy(true)
            .build()
            .apply {
                repeatMode = Player.REPEAT_MODE_ONE
                playWhenReady = true
                addListener(playerListener)
            }
    }

    private fun initPlayer(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding!!.playerView.player = player
        collectJob?.cancel()
        collectJob = lifecycleScope.launch {
            collectPlayerState()
        }
    }

    // Keeps the slider and the remaining time in step with playback.
    private suspend fun collectPlayerState() {
        while (true) {
            val duration = player.duration
            if (duration > 0) {
                _binding!!.slider.valueTo = duration.toFloat()
                updateProgress(player.currentPosition.coerceIn(0L, duration))
            }
            delay(1000L)
        }
    }

    private suspend fun observeState() {
        viewModel.state.collect { state ->
            player.setMediaItems(state.content.items.map { MediaItem.fromUri(it.url) })
            player.prepare()
        }
    }

    private inner class PlayerListenerImpl : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_ENDED -> {
                    _binding!!.slider.value = _binding!!.slider.valueTo
                    with(_binding!!.time) {
                        text = getTimeStringFromSecond(0L)
                    }
                }

                else -> Unit
            }
        }
    }

    private fun updateProgress(value: Long) {
        _binding!!.slider.value = value.toFloat()
        _binding!!.time.text =
            getTimeStringFromSecond((_binding!!.slider.valueTo - _binding!!.slider.value).toLong() / 1000)
    }

    private inner class SliderListenerImpl : Slider.OnChangeListener {
        override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
            if (fromUser) {
                player.seekTo(value.toLong())
            }
        }
    }
}
