package com.callevel.videogen.ui.studio.assisted.img2vid

import analytics.ScreenType
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.assisted.img2vid.AssistedImg2VidViewModel
import app.assisted.img2vid.FragmentImg2vidGenerateBindingInflater
import app.assisted.img2vid.ImgToVidClickListener
import app.assisted.img2vid.ResumedLifecycleBlock
import app.assisted.img2vid.StartedLifecycleBlock
import app.base.BaseFragment
import app.base.LoadState
import app.layout.FragmentImg2vidGenerateBinding
import app.paywall.PaywallPurchased
import app.paywall.PaywallRestored
import app.paywall.PaywallResult
import base.HostActivity
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/** Image-to-Video: a picked photo and an optional prompt, made into a video. */
@AndroidEntryPoint(BaseFragment::class)
class AssistedImg2VidGenerateFragment :
    Hilt_AssistedImg2VidGenerateFragment<FragmentImg2vidGenerateBinding>(FragmentImg2vidGenerateBindingInflater) {

    val viewModel: AssistedImg2VidViewModel by viewModels()

    override val screenType = ScreenType.AssistedGenerateImg2Vid

    // The photo picker, images only
    val imagePicker: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                viewModel.setImageUri(uri)
                showImage(uri)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { StartedLifecycleBlock() }
    }

    override fun onInsetsChanged(top: Int, bottom: Int) {
        binding.appBarLayout.updatePadding(top = top)
        binding.generateButton.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin += bottom }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.generateButton.setOnClickListener(ImgToVidClickListener(this, 0))
        binding.randomPromptButton.setOnClickListener(ImgToVidClickListener(this, 1))
        binding.clearPromptButton.setOnClickListener(ImgToVidClickListener(this, 2))
        binding.toolbar.setNavigationOnClickListener(ImgToVidClickListener(this, 3))
        binding.guideButton.setOnClickListener(ImgToVidClickListener(this, 4))
        binding.creditText.setOnClickListener(ImgToVidClickListener(this, 5))
        binding.addImageCard.setOnClickListener(ImgToVidClickListener(this, 6))
        binding.removeImageButton.setOnClickListener(ImgToVidClickListener(this, 7))
        binding.toolbar.title = viewModel.category?.name
        binding.promptInput.doAfterTextChanged { viewModel.setPrompt(it?.toString()) }
        viewModel.uiStateFlow.value.data.imageUri?.let(::showImage)
        viewLifecycleOwner.lifecycleScope.launch { ResumedLifecycleBlock() }
    }

    private fun showImage(uri: Uri) {
        Glide.with(this).load(uri).centerCrop().into(binding.imagePreview)
        binding.imagePlaceholder.visibility = View.GONE
        binding.removeImageButton.visibility = View.VISIBLE
    }

    fun handleEvent(state: LoadState) = (requireActivity() as HostActivity).showLoading(state == LoadState.Loading)

    fun navigateBack() {
        findNavController().navigateUp()
    }

    // A generation asked for without credits runs once a purchase or restore comes back; any other end drops it
    override fun handleResult(result: PaywallResult) {
        if ((result is PaywallPurchased || result is PaywallRestored) && viewModel.initialLoadDone) viewModel.generate()
        viewModel.initialLoadDone = false
    }
}
