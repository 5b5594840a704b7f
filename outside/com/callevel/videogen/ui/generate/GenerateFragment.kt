package com.callevel.videogen.ui.generate

import analytics.ScreenType
import android.app.Activity
import android.content.Context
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
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import base.LoadState
import callbacks.ResultCallback
import checks.Checks
import component.ComponentOwner
import config.RemoteSettings
import databinding.FragmentGenerateBinding
import app.explore.video.ExploreVideoAdapter
import factories.ViewModelFactories
import fixes.ContextFix
import generate.CollectEventsJob
import generate.CollectUiStateJob
import generate.CollectVideosJob
import generate.GenerateClickListener
import generate.GenerateFragmentInjector
import generate.LoadVideosJob
import app.imageload.PromptBuilderViewModel
import generate.RegenerateJob
import generate.SelectVideoJob
import generate.StartupJob
import generate.VideoCallback
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import managers.ComponentContextWrapper
import managers.FragmentComponentProvider
import app.models.Video
import paywall.PaywallClosed
import paywall.PaywallFailed
import paywall.PaywallResult
import paywall.PaywallSource
import paywall.PurchaseCompleted
import paywall.PurchaseRestored
import paywall.TemplatePaywallSource
import spans.GradientSpan
import text.PromptTextWatcher
import utils.UiUtils

class GenerateFragment : BaseFragment<FragmentGenerateBinding>(FragmentGenerateBinding::inflate), ComponentOwner {

    private var componentContext: ComponentContextWrapper? = null
    private var contextInjected = false

    @Volatile
    private var componentManager: FragmentComponentProvider? = null
    private val componentLock = Any()
    private var injected = false

    val viewModel: PromptBuilderViewModel by viewModels()

    val cropLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ResultCallback(11, this),
    )

    val tryPromptCallback = VideoCallback(this, 1)
    val videoClickCallback = VideoCallback(this, 0)

    override val screen: ScreenType
        get() = ScreenType.Home

    override fun handleResult(result: PaywallResult) {
        mainViewModel
        when {
            result == PaywallClosed -> Unit
            result is PaywallFailed -> Unit
            result is PurchaseCompleted || result is PurchaseRestored -> {
                val generateViewModel = viewModel
                if (generateViewModel.retryAfterPurchase) {
                    generateViewModel.state.update { it.copy(loadState = LoadState.Loading) }
                    generateViewModel.viewModelScope.launch(block = RegenerateJob(generateViewModel, null))
                }
            }
        }
    }

    override fun applyInsets(top: Int, bottom: Int) {
        val header = binding!!.header
        header.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin += top }
        val videoList = binding!!.videoList
        videoList.updatePadding(bottom = videoList.paddingBottom + bottom)
    }

    fun focusEditText() {
        binding!!.editText.requestFocus()
        val editText = binding!!.editText
        UiUtils.showKeyboard(editText)
    }

    fun initContext() {
        if (componentContext == null) {
            componentContext = ComponentContextWrapper(super.getContext(), this)
            contextInjected = ContextFix.isFixDisabled(super.getContext())
        }
    }

    override fun getContext(): Context? {
        if (super.getContext() == null && !contextInjected) {
            return null
        }
        initContext()
        return componentContext
    }

    fun resetInput() {
        binding!!.removeImageButton.visibility = View.GONE
        val generateBinding = binding!!
        generateBinding.uploadLabel.text = getString(2132017367)
        binding!!.uploadImage.setImageResource(2131231113)
        val generateViewModel = viewModel
        generateViewModel.imageUri = null
        generateViewModel.imagePath = null
        generateViewModel.updateState()
    }

    fun setGradientColors(startAttr: Int, endAttr: Int) {
        binding!!.promptBackground.setBackgroundColor(UiUtils.resolveColor(startAttr, this))
        binding!!.promptFooter.setBackgroundColor(UiUtils.resolveColor(endAttr, this))
    }

    fun selectVideo(video: Video) {
        binding!!.editText.setText(video.prompt)
        val generateViewModel = viewModel
        generateViewModel.onPromptChanged(video.prompt)
        generateViewModel.viewModelScope.launch(block = SelectVideoJob(generateViewModel, video, null))
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = componentContext
        Checks.checkState(
            context == null || FragmentComponentProvider.findActivity(context) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
        )
        initContext()
        if (!injected) {
            injected = true
            generatedComponent() as GenerateFragmentInjector
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContext()
        if (!injected) {
            injected = true
            generatedComponent() as GenerateFragmentInjector
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val hasSharedPrompt = mainViewModel.launchArgs.sharedPrompt != null
        val isGenerating = viewModel.uiState.value.isGenerating
        val hasTemplateLink = mainViewModel.templateLink != null
        val hasShortcutLink = mainViewModel.shortcutLink != null
        RemoteSettings.isWhatsNewEnabled
        viewModel.whatsNew.isSeen
        val hasPendingAction = mainViewModel.hasPendingAction
        if (!isGenerating && !hasTemplateLink && !hasShortcutLink && !hasSharedPrompt && !hasPendingAction) {
            lifecycleScope.launch(block = StartupJob(this, null))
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
                showPaywall(TemplatePaywallSource(templateId))
            }

            mainViewModel.shortcutLink != null -> {
                val shortcutLink = mainViewModel.shortcutLink!!
                when (shortcutLink.type.ordinal) {
                    0 -> showPaywall(PaywallSource.Shortcut)
                    1 -> {
                        val navController = findNavController()
                        navController.navigate(2131361876, Bundle())
                    }
                }
            }
        }
        val main = mainViewModel
        main.templateLink = null
        main.videoLink = null
        main.shortcutLink = null
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentProvider(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory())
    }

    override fun onPause() {
        super.onPause()
        val generateViewModel = viewModel
        generateViewModel.animationProgress = binding!!.animationView.progress
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        return layoutInflater.cloneInContext(ComponentContextWrapper(layoutInflater, this))
    }

    override fun onResume() {
        super.onResume()
        val backStackEntry = findNavController().currentBackStackEntry ?: return
        val savedStateHandle = backStackEntry.savedStateHandle
        val videoId = savedStateHandle.get<String>("VIDEO_TO_TRY_ID_SAVED_STATE_KEY") ?: return
        val repository = viewModel.videoRepository
        val video = repository.videos.firstOrNull { it.id == videoId }
            ?: repository.otherVideos.firstOrNull { it.id == videoId }
        if (video != null) {
            selectVideo(video)
        }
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
        binding!!.ideasButton.setOnClickListener(GenerateClickListener(this, 6))
        binding!!.historyButton.setOnClickListener(GenerateClickListener(this, 7))
        binding!!.menuButton.setOnClickListener(GenerateClickListener(this, 8))
        binding!!.promptFooter.setOnClickListener(GenerateClickListener(this, 9))
        binding!!.promptBackground.setOnClickListener(GenerateClickListener(this, 0))
        binding!!.styleButton.setOnClickListener(GenerateClickListener(this, 1))
        binding!!.videoList.setHasFixedSize(true)
        val exploreVideoAdapter = ExploreVideoAdapter(videoClickCallback, tryPromptCallback)
        binding!!.videoList.adapter = exploreVideoAdapter

        val placeholder = SpannableStringBuilder()
        val headerSpan = RelativeSizeSpan(1.2f)
        val headerColor = ForegroundColorSpan(UiUtils.resolveColor(android.R.attr.textColorPrimary, this))
        val gradientColors = IntArray(3)
        gradientColors[0] = UiUtils.resolveColor(2130968847, this)
        val lastColor = UiUtils.resolveColor(2130968872, this)
        gradientColors[1] = UiUtils.resolveColor(2130968897, this)
        gradientColors[2] = lastColor
        placeholder.append(getString(2132017369))
        placeholder.setSpan(headerSpan, 0, placeholder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        placeholder.setSpan(headerColor, 0, placeholder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val subPlaceholder = getString(2132017368)
        val subPlaceholderWidth = binding!!.editText.paint.measureText(subPlaceholder)
        val gradientSpan = GradientSpan(gradientColors, subPlaceholderWidth)
        placeholder.append(subPlaceholder)
        placeholder.setSpan(gradientSpan, 0, placeholder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding!!.editText.hint = placeholder

        val ideasText = getString(2132017362)
        val ideasButton = binding!!.ideasButton
        val ideasBuilder = SpannableStringBuilder()
        val ideasColors = intArrayOf(
            UiUtils.resolveColor(2130968872, this),
            UiUtils.resolveColor(2130968897, this),
            UiUtils.resolveColor(2130968847, this),
        )
        val ideasWidth = ideasButton.paint.measureText(ideasText)
        ideasBuilder.append(ideasText)
        ideasBuilder.setSpan(GradientSpan(ideasColors, ideasWidth), 0, ideasBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ideasButton.text = ideasBuilder

        viewLifecycleOwner.lifecycleScope.launch(block = CollectUiStateJob(this, null))
        viewLifecycleOwner.lifecycleScope.launch(block = CollectEventsJob(this, null))
        viewLifecycleOwner.lifecycleScope.launch(block = CollectVideosJob(this, null))
        if (viewModel.showPaywallOnReturn) {
            val state = viewModel.state
            if (!state.value.isGenerating && state.value.credits <= 0) {
                showPaywall(PaywallSource.AfterPreview)
            }
        }
        viewModel.showPaywallOnReturn = false
        RemoteSettings.isWhatsNewEnabled
        viewModel.whatsNew.isSeen
        val generateViewModel = viewModel
        generateViewModel.viewModelScope.launch(block = LoadVideosJob(generateViewModel, null))
    }
}
