package com.callevel.videogen.ui.result

import C0.a_2
import G0.D_2
import G0.p_2
import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import base.BaseFragment
import com.callevel.videogen.utils.AppFileProvider
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import databinding.FragmentResultBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.models.Video
import result.ResultFragment_GeneratedInjector
import app.result.ResultViewModel
import screen.ScreenType
import util.formatDuration
import util.resolveThemeColor

class ResultFragment :
    BaseFragment<FragmentResultBinding>(FragmentResultBinding::inflate),
    GeneratedComponentManager<Any> {
    private val isAnimated: Boolean = true
    override val screenType: ScreenType = ScreenType.GenerationResult
    override fun applyWindowInsets(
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
    private val viewModel: ResultViewModel by viewModels()

    override fun getContext(): Context? {
        if (super.getContext() == null && !contextInjected) {
            return null
        }
        ensureContext()
        return hiltContext
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    private var loadJob: Job? = null

    private val playerListener =
        object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                viewModel.onPlayingChanged(isPlaying)
            }
        }

    private val shareLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) {
            // The chooser result is ignored.
        }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = hiltContext
        Preconditions.checkState(
            context == null || FragmentComponentManager.findActivity(context) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
        )
        ensureContext()
        if (!injected) {
            injected = true
            (generatedComponent() as ResultFragment_GeneratedInjector).injectResultFragment(this)
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        return layoutInflater.cloneInContext(ViewComponentManager.createContextWrapper(layoutInflater, this))
    }

    private fun ensureContext() {
        if (hiltContext == null) {
            hiltContext = ViewComponentManager.createContextWrapper(super.getContext(), this)
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    private var requestId: Long = -1L

    private lateinit var player: D_2

    private val playerPosition: Int
        get() =
            player.M()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContext()
        if (!injected) {
            injected = true
            (generatedComponent() as ResultFragment_GeneratedInjector).injectResultFragment(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val builder = p_2(requireContext())
        a_2.i(!builder.u)
        builder.s = true
        val exoPlayer = builder.a()
        exoPlayer.k0(1)
        exoPlayer.j0(true)
        exoPlayer.B.a(playerListener)
        player = exoPlayer
    }

    @Volatile
    private var componentManager: FragmentComponentManager? = null

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(
                lock,
            ) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    private var hiltContext: ContextWrapper? = null

    private var contextInjected: Boolean = false

    private val lock = Any()
    private var injected = false

    override fun onDestroy() {
        super.onDestroy()
        player.d0()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loadJob?.cancel()
    }

    override fun onStop() {
        super.onStop()
        player.d0()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.playerView.player = player
        loadJob?.cancel()
        loadJob =
            lifecycleScope.launch {
                viewModel.progress.collect { position ->
                    updateProgress(position)
                }
            }
        binding.closeButton.setOnClickListener {
            viewModel.onCloseClick()
        }
        binding.shareButton.setOnClickListener {
            viewModel.onShareClick()
        }
        binding.deleteButton.setOnClickListener {
            viewModel.onDeleteClick()
        }
        binding.downloadButton.setOnClickListener {
            viewModel.onSaveClick()
        }
        binding.retryButton.setOnClickListener {
            viewModel.onRetryClick()
        }
        binding.backButton.setOnClickListener {
            viewModel.onBackClick()
        }
        binding.playButton.setOnClickListener {
            viewModel.onPlayPauseClick()
        }
        binding.progressSlider.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                viewModel.onSeek(value.toLong())
            }
        }
        binding.detailsContainer.background.alpha = 125
        binding.closeButton.background.alpha = 125
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.shareRequests.collect { video ->
                setShareButtonLoading(true)
                shareVideo(video)
                setShareButtonLoading(false)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.saveRequests.collect { video ->
                viewModel.onSaveResult(saveVideo(video))
            }
        }
        val resultViewModel = viewModel
        resultViewModel.viewModelScope.launch {
            resultViewModel.loadResult()
        }
    }

    /** Shows the slider at [position] and the time left until the end of the video. */
    private fun updateProgress(position: Long) {
        binding.progressSlider.value = position.toFloat()
        val slider = binding.progressSlider
        val remaining = (slider.valueTo - slider.value).toLong()
        binding.remainingTimeText.text = formatDuration(remaining)
    }

    private fun setDeleteButtonLoading(isLoading: Boolean) {
        val textColor = if (isLoading) 0 else resolveThemeColor(2130968855, this)
        binding.deleteButton.setTextColor(textColor)
        binding.deleteButton.isEnabled = !isLoading
        binding.deleteProgress.visibility = if (!isLoading) View.GONE else View.VISIBLE
    }

    private fun setShareButtonLoading(isLoading: Boolean) {
        val textColor = if (isLoading) 0 else resolveThemeColor(2130968855, this)
        binding.shareButton.setTextColor(textColor)
        binding.shareButton.isEnabled = !isLoading
        binding.shareProgress.visibility = if (!isLoading) View.GONE else View.VISIBLE
    }

    /** Copies the video into the public Downloads collection; returns false on any failure. */
    private suspend fun saveVideo(video: Video): Boolean {
        try {
            val file = requireNotNull(fetchVideoFile(video.url, video.fileName, video.format))
            val directory = Environment.DIRECTORY_DOWNLOADS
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
        if (file != null) {
            AppFileProvider()
            val uri = FileProvider.getUriForFile(requireContext(), "com.callevel.videogen.provider", file)
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.putExtra(Intent.EXTRA_STREAM, uri)
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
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
}
