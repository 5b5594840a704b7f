package com.callevel.videogen.ui.generate

import app.base.hiltNavGraphViewModels
import analytics.ScreenType
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import app.base.LoadState
import app.imageload.ExploreClickHandler
import app.imageload.LaunchCollectEventsWhenStartedJob
import app.imageload.LaunchCollectResumedWhenResumedJob
import app.imageload.LaunchCollectStatesWhenStartedJob
import app.imageload.DelayedAppLaunchJob
import app.imageload.loadImage
import app.imageload.loadList
import app.imageload.sendCaption
import app.layout.FragmentGenerateBinding
import callbacks.ResultCallback
import com.callevel.videogen.R
import config.RemoteSettings
import app.explore.video.ExploreVideoAdapter
import dagger.hilt.android.AndroidEntryPoint
import generate.GenerateClickListener
import app.imageload.PromptBuilderViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.models.Video
import app.paywall.Custom
import app.paywall.PaywallDismissed
import app.paywall.PaywallError
import app.paywall.PaywallPurchased
import app.paywall.PaywallRestored
import app.paywall.PaywallResult
import app.paywall.Placement
import spans.GradientSpan
import text.PromptTextWatcher
import utils.UiUtils

@AndroidEntryPoint(BaseFragment::class)
class GenerateFragment : Hilt_GenerateFragment<FragmentGenerateBinding>(FragmentGenerateBinding::inflate) {

    /**
     * Scoped to the nav_graph back stack entry, so every screen of that graph shares this view
     * model.
     */
    val viewModel: PromptBuilderViewModel by hiltNavGraphViewModels { findNavController().getBackStackEntry(R.id.nav_graph) }

    val cropLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ResultCallback(11, this),
    )

    val tryPromptCallback = ExploreClickHandler(this, 1)
    val videoClickCallback = ExploreClickHandler(this, 0)

    override val screenType: ScreenType
        get() = ScreenType.Home

    /**
     * Only a purchase or restore retries, and only when a generation was waiting on it. The state
     * turns Loading before loadImage starts.
     */
    override fun handleResult(result: PaywallResult) {
        mainViewModel
        when {
            result == PaywallDismissed -> Unit
            result is PaywallError -> Unit
            result is PaywallPurchased || result is PaywallRestored -> {
                val generateViewModel = viewModel
                if (generateViewModel.retryAfterPurchase) {
                    generateViewModel.uiState.update { it.copy(state = LoadState.Loading) }
                    generateViewModel.viewModelScope.launch { generateViewModel.loadImage() }
                }
            }
        }
        // The generation asked for is retried once at most
        viewModel.retryAfterPurchase = false
    }

    /**
     * Insets are added to the current margin and padding, so each call stacks on the values left
     * by earlier ones.
     */
    override fun onInsetsChanged(top: Int, bottom: Int) {
        val header = binding!!.header
        header.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin += top }
        val videoList = binding!!.exploreRecycler
        videoList.updatePadding(bottom = videoList.paddingBottom + bottom)
    }

    fun focusEditText() {
        binding!!.editText.requestFocus()
        val editText = binding!!.editText
        UiUtils.showKeyboard(editText)
    }

    fun resetInput() {
        binding!!.removeImageButton.visibility = View.GONE
        val generateBinding = binding!!
        generateBinding.uploadLabel.text = getString(2132017367)
        binding!!.uploadImage.setImageResource(2131231113)
        val generateViewModel = viewModel
        generateViewModel.imageUri = null
        generateViewModel.imageSource = null
        generateViewModel.updateGenerateEnabled(null)
    }

    fun setGradientColors(startAttr: Int, endAttr: Int) {
        binding!!.promptBackground.setBackgroundColor(UiUtils.resolveColor(startAttr, this))
        binding!!.promptFooter.setBackgroundColor(UiUtils.resolveColor(endAttr, this))
    }

    /**
     * The prompt goes to the view model directly as well as into the field. sendCaption runs in
     * viewModelScope, so it continues after the view is gone.
     */
    fun selectVideo(video: Video) {
        binding!!.editText.setText(video.prompt)
        val generateViewModel = viewModel
        generateViewModel.onPromptChanged(video.prompt)
        generateViewModel.viewModelScope.launch { generateViewModel.sendCaption(video) }
    }

    // The paywall's placement reaches the shared paywall launcher of the base screen
    fun openPaywall(placement: Placement) = showPaywall(placement)

    // The header shows the credit balance
    fun updateHeader(creditBalance: Int) {
        binding!!.creditBalance.text = creditBalance.toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These flags are read before the shared prompt is applied and before the links are
        // cleared at the end.
        val hasSharedPrompt = mainViewModel.launchArgs.sharedPrompt != null
        val isGenerating = viewModel.uiState.value.state == LoadState.Loading
        val hasTemplateLink = mainViewModel.templateLink != null
        val hasShortcutLink = mainViewModel.shortcutLink != null
        if (RemoteSettings.isWhatsNewEnabled && !viewModel.whatsNew.isSeen) {
            findNavController().navigate(R.id.whatsNewFragment)
        }
        val hasPendingAction = mainViewModel.hasPendingAction
        // The delayed launch job runs only when nothing is generating, linked, shared or pending.
        if (!isGenerating && !hasTemplateLink && !hasShortcutLink && !hasSharedPrompt && !hasPendingAction) {
            lifecycleScope.launch { DelayedAppLaunchJob() }
        }
        val sharedPrompt = mainViewModel.launchArgs.sharedPrompt
        if (sharedPrompt != null) {
            mainViewModel.applySharedPrompt(sharedPrompt)
        }
        when {
            mainViewModel.videoLink != null -> {
                val videoId = mainViewModel.videoLink!!.id
                val navController = findNavController()
                val args = Bundle()
                args.putString("videoId", videoId)
                args.putBoolean("isExplore", false)
                navController.navigate(2131361883, args)
            }

            mainViewModel.templateLink != null -> {
                val templateId = mainViewModel.templateLink!!.id
                showPaywall(Custom(templateId))
            }

            mainViewModel.shortcutLink != null -> {
                val shortcutLink = mainViewModel.shortcutLink!!
                // Shortcut types are matched by ordinal, so reordering the enum changes the
                // action. Any other ordinal does nothing.
                when (shortcutLink.type.ordinal) {
                    0 -> showPaywall(Placement.Shortcut)
                    1 -> {
                        val navController = findNavController()
                        navController.navigate(2131361876, Bundle())
                    }
                }
            }
        }
        // Links are cleared after handling so a later onCreate does not repeat them.
        val main = mainViewModel
        main.templateLink = null
        main.videoLink = null
        main.shortcutLink = null
    }

    /**
     * Progress is kept in the view model and restored in onViewCreated, so the animation resumes
     * where it stopped.
     */
    override fun onPause() {
        super.onPause()
        val generateViewModel = viewModel
        generateViewModel.animationProgress = binding!!.animationView.progress
    }

    override fun onResume() {
        super.onResume()
        val backStackEntry = findNavController().currentBackStackEntry ?: return
        val savedStateHandle = backStackEntry.savedStateHandle
        // Another screen leaves the id of a video to try in this entry's saved state.
        val videoId = savedStateHandle.get<String>("VIDEO_TO_TRY_ID_SAVED_STATE_KEY") ?: return
        val repository = viewModel.videoRepository
        // The id is looked up in videos first, then in otherVideos.
        val video = repository.videos.firstOrNull { it.id == videoId }
            ?: repository.otherVideos.firstOrNull { it.id == videoId }
        if (video != null) {
            selectVideo(video)
        }
        // The key is removed even if no video matched, so each id is handled once.
        savedStateHandle.remove<String>("VIDEO_TO_TRY_ID_SAVED_STATE_KEY")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.animationView.progress = viewModel.animationProgress
        binding!!.editText.addTextChangedListener(PromptTextWatcher(4, this))
        binding!!.closeButton.setOnClickListener(GenerateClickListener(this, 2))
        binding!!.uploadButton.setOnClickListener(GenerateClickListener(this, 3))
        binding!!.generateButton.setOnClickListener(GenerateClickListener(this, 4))
        binding!!.clearButton.setOnClickListener(GenerateClickListener(this, 5))
        binding!!.inspireButton.setOnClickListener(GenerateClickListener(this, 6))
        binding!!.historyButton.setOnClickListener(GenerateClickListener(this, 7))
        binding!!.menuButton.setOnClickListener(GenerateClickListener(this, 8))
        binding!!.promptFooter.setOnClickListener(GenerateClickListener(this, 9))
        binding!!.promptBackground.setOnClickListener(GenerateClickListener(this, 0))
        binding!!.stylesPresetsButton.setOnClickListener(GenerateClickListener(this, 1))
        binding!!.exploreRecycler.setHasFixedSize(true)
        val exploreVideoAdapter = ExploreVideoAdapter(videoClickCallback, tryPromptCallback)
        binding!!.exploreRecycler.adapter = exploreVideoAdapter

        // The hint is a 1.2x-sized heading in the primary text color followed by a gradient line.
        // With a 10-character heading, the gradient span covers index 10 to the end.
        val placeholder = SpannableStringBuilder()
        val headerSpan = RelativeSizeSpan(1.2f)
        val headerColor = ForegroundColorSpan(UiUtils.resolveColor(android.R.attr.textColorPrimary, this))
        // Gradient order is mid, tertiary, primary. The ideas button below uses the reverse.
        val gradientColors = IntArray(3)
        gradientColors[0] = UiUtils.resolveColor(R.attr.colorGradientMid, this)
        val lastColor = UiUtils.resolveColor(R.attr.colorGradientPrimary, this)
        gradientColors[1] = UiUtils.resolveColor(R.attr.colorGradientTertiary, this)
        gradientColors[2] = lastColor
        placeholder.append(getString(2132017369))
        placeholder.setSpan(headerSpan, 0, placeholder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        placeholder.setSpan(headerColor, 0, placeholder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val subPlaceholder = getString(2132017368)
        // The gradient width comes from the edit text's own paint, which also draws the hint.
        val subPlaceholderWidth = binding!!.editText.paint.measureText(subPlaceholder)
        val gradientSpan = GradientSpan(gradientColors, subPlaceholderWidth)
        val subPlaceholderStart = placeholder.length
        placeholder.append(subPlaceholder)
        placeholder.setSpan(gradientSpan, subPlaceholderStart, placeholder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding!!.editText.hint = placeholder

        val ideasText = getString(2132017362)
        val ideasButton = binding!!.inspireButton
        val ideasBuilder = SpannableStringBuilder()
        val ideasColors = intArrayOf(
            UiUtils.resolveColor(R.attr.colorGradientPrimary, this),
            UiUtils.resolveColor(R.attr.colorGradientTertiary, this),
            UiUtils.resolveColor(R.attr.colorGradientMid, this),
        )
        val ideasWidth = ideasButton.paint.measureText(ideasText)
        ideasBuilder.append(ideasText)
        ideasBuilder.setSpan(GradientSpan(ideasColors, ideasWidth), 0, ideasBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ideasButton.text = ideasBuilder

        // These coroutines belong to the view lifecycle and are cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { LaunchCollectStatesWhenStartedJob() }
        viewLifecycleOwner.lifecycleScope.launch { LaunchCollectEventsWhenStartedJob() }
        viewLifecycleOwner.lifecycleScope.launch { LaunchCollectResumedWhenResumedJob() }
        // Returning from explore with no credits left, and nothing generating, opens the paywall.
        // The flag is cleared either way so this happens once.
        if (viewModel.fromExplore) {
            val state = viewModel.uiState
            if (state.value.state != LoadState.Loading && state.value.creditBalance <= 0) {
                showPaywall(Placement.AfterPreview)
            }
        }
        viewModel.fromExplore = false
        val generateViewModel = viewModel
        generateViewModel.viewModelScope.launch { generateViewModel.loadList() }
    }
}
