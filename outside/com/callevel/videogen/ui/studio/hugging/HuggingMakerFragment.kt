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
import base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentHuggingMakerBinding
import generation.GenerationResult
import hugging.HuggingViewModel
import kotlinx.coroutines.launch
import screen.ScreenType

@AndroidEntryPoint
internal class HuggingMakerFragment :
    BaseFragment<FragmentHuggingMakerBinding>(FragmentHuggingMakerBinding::inflate) {

    private lateinit var player: ExoPlayer

    private val viewModel: HuggingViewModel by viewModels()

    override val videoType: ScreenType? = ScreenType.AiHuggingVideo

    private val pickFileLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { result ->
        result?.let {
            viewModel.onFileSelected(it)
        }
    }

    private val pickMediaLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { result ->
        result?.let {
            viewModel.onMediaSelected(it)
        }
    }

    override fun onGenerationResult(result: GenerationResult) {
        showResult()
    }

    override fun applyInsets(top: Int, bottom: Int) {
        binding.backButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin += top
        }
        binding.generateButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin += bottom
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        player = ExoPlayer.Builder(requireContext()).build().apply {
            repeatMode = Player.REPEAT_MODE_ONE
            playWhenReady = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        player.release()
    }

    override fun onStart() {
        super.onStart()
        player.setMediaItem(MediaItem.fromUri("file:///android_asset/hugging.mp4".toUri()))
        player.prepare()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.also {
            it.playerView.player = player
            it.pickMediaButton.setOnClickListener {
                pickMediaLauncher.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly)
                )
            }
            it.pickFileButton.setOnClickListener {
                pickFileLauncher.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                )
            }
            it.generateButton.setOnClickListener {
                viewModel.generateVideo()
            }
            it.backButton.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isLoading.collect { binding.generateButton.isEnabled = !it }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.generationResult.collect { onGenerationResult(it) }
        }
    }
}
