package com.callevel.videogen.generate

import analytics.AnalyticsHelper
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.callevel.videogen.R
import core.BindingFragment
import core.UiStatus
import dagger.hilt.android.AndroidEntryPoint
import databinding.GenerateBinding
import event.Emitter
import event.GenerationEvent
import event.GenerationTrigger
import event.LaunchTrigger
import explore.ExploreAdapter
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.ExploreItem
import span.GradientSpan
import tabs.TabType
import ui.ThemeColors
import ui.showKeyboard

@AndroidEntryPoint
class GenerateFragment : BindingFragment<GenerateBinding>(GenerateBinding::inflate), Emitter<GenerationEvent> {

    /**
     * The view model is scoped to the activity, so progress, returnedFromPreview and
     * shouldGenerate outlive this fragment's view and the fragment itself.
     */
    private val viewModel by viewModels<GenerateViewModel>({ requireActivity() })

    private lateinit var exploreAdapter: ExploreAdapter

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts. A
     * cancelled pick delivers null and clears selectedUri.
     */
    private val videoPickerLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            viewModel.selectedUri = uri
        }

    override val tabType: TabType get() = TabType.Home

    private lateinit var analyticsHelper: AnalyticsHelper

    /**
     * Every event is forwarded to the main view model first. Only Done and Started, with
     * shouldGenerate set, switch the status to Loading.
     */
    override fun emit(result: GenerationEvent) {
        mainViewModel.onGenerationResult(result)

        when (result) {
            GenerationEvent.Idle, is GenerationEvent.Failed -> Unit

            is GenerationEvent.Done, is GenerationEvent.Started ->
                if (viewModel.shouldGenerate) {
                    viewModel.uiState.update {
                        it.copy(status = UiStatus.Loading)
                    }
                    // Runs in viewModelScope so model events keep being observed after this view
                    // is destroyed.
                    viewModel.viewModelScope.launch { viewModel.observeModelEvents() }
                }

            else -> Unit
        }
    }

    private val onVideoSelected: (ExploreItem) -> Unit = { item ->
        findNavController().navigate(R.id.video_result_fragment, Bundle().apply {
            putString("videoId", item.id)
            putBoolean("isExplore", true)
        })
    }

    /**
     * A generation is launched only when there are no credits left or one is already running.
     * Otherwise the item's text fills the prompt.
     */
    private val onPreviewSelected: (ExploreItem) -> Unit = { item ->
        val value = viewModel.uiState.value

        val canGenerate = value.remainingCredits > 0 && !value.isGenerating

        when {
            !canGenerate -> launchGeneration(GenerationTrigger.Explore(item.id))
            else -> fillPrompt(item)
        }
    }

    fun focusPrompt() {
        binding.editText.requestFocus()

        binding.editText.showKeyboard()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        analyticsHelper = AnalyticsHelper(this, this)

        val id = viewModel.localDataSource.id
        val isGenerating = viewModel.uiStateFlow.value.isGenerating
        // Read before item is cleared at the end of onCreate.
        val hasPendingItem = mainViewModel.item != null
        val isLoading = viewModel.localDataSource.isLoading
        // The remote flag is only read while the data source is not loading
        val showsWhatsNew = !isLoading && FirebaseRemoteConfig.getInstance()
                .getBoolean("isWhatsNewEnabled")
        val isPromptRetrieved = mainViewModel.isPromptRetrieved

        // The app-launch generation runs only when nothing else claims the screen: no generation
        // running, no pending explore item, no What's New, no id to reopen and no retrieved
        // prompt.
        val shouldGenerate = !isGenerating && !hasPendingItem && !showsWhatsNew && id == null &&
                !isPromptRetrieved

        if (shouldGenerate) {
            launchGeneration(LaunchTrigger.AppLaunch)
        }

        id?.let { findNavController().navigate(R.id.chat_fragment, Bundle().apply {
            putString("videoId", id)
        }) }

        // Push data takes precedence. The pending explore item is handled only when no push data
        // is present.
        mainViewModel.pushData?.let {
            val pushData = it

            val id = pushData.id

            findNavController().navigate(R.id.video_result_fragment, Bundle().apply {
                putString("videoId", id)
                putBoolean("isExplore", false)
            })
        } ?: mainViewModel.item?.let {
            val item = it
            launchGeneration(GenerationTrigger.Explore(item.id))
        }

        // Both are cleared so a recreated fragment does not handle them again.
        mainViewModel.item = null
        mainViewModel.pushData = null
    }

    private fun launchGeneration(trigger: GenerationTrigger) {
        // A disabled trigger does nothing.
        if (!trigger.isEnabled()) return

        // Tied to the fragment's lifecycle, not the view's, so it survives view recreation.
        lifecycleScope.launch { generateAsync(trigger, this@GenerateFragment) }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // Restores the value saved in onPause.
        binding.progressBar.progress = viewModel.progress

        binding.editText.doAfterTextChanged { text ->
            viewModel.updateSearchQuery(text?.toString())

            analyticsHelper.searchBar()
        }

        binding.styleButton.setOnClickListener {
            findNavController().navigate(R.id.models_fragment, Bundle().apply {
                putBoolean("fromHome", true)
            })

            analyticsHelper.styleButton()
        }

        binding.videoButton.setOnClickListener {
            videoPickerLauncher.launch("video/*")

            // The pick result arrives later through the launcher callback, so this clears only the
            // previous selection.
            viewModel.selectedUri = null

            analyticsHelper.uploadButton()
        }

        binding.buttonPro.setOnClickListener {
            findNavController().navigate(R.id.paywall_root_fragment, Bundle().apply {
                putString("videoId", null)
                putString("tag", null)
                putBoolean("isFromPush", false)
            })

            analyticsHelper.proButton()
        }

        binding.multiModelButton.setOnClickListener {
            findNavController().navigate(R.id.multi_model_fragment)

            analyticsHelper.multiModelScreen()
        }

        binding.historyButton.setOnClickListener {
            findNavController().navigate(R.id.history_fragment)

            analyticsHelper.historyButton()
        }

        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.settingsButton.setOnClickListener {
            findNavController().navigate(R.id.settings_fragment)

            analyticsHelper.settingsScreen()
        }

        binding.helpButton.setOnClickListener {
            findNavController().navigate(R.id.help_fragment)

            analyticsHelper.helpScreen()
        }

        binding.closeButton.setOnClickListener {
            binding.motivationCard.visibility = View.GONE

            analyticsHelper.closeWhatsNewButton()
        }

        exploreAdapter = ExploreAdapter(onPreviewSelected, onVideoSelected)

        binding.exploreRecycler.adapter = exploreAdapter

        val builder = SpannableStringBuilder()

        val boldText = getString(R.string.describe_scene_what)
        builder.append(boldText)
        // At this point builder.length covers only the first string. The gradient span below
        // starts at 0 and so also covers it.
        builder.setSpan(RelativeSizeSpan(1.2f), 0, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(
            ForegroundColorSpan(ThemeColors.resolve(android.R.attr.textColorPrimary, this)),
            0,
            builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val colors = intArrayOf(
            ThemeColors.resolve(R.attr.colorGradientPrimary, this),
            ThemeColors.resolve(R.attr.colorGradientTertiary, this),
            ThemeColors.resolve(R.attr.colorGradientMid, this)
        )

        val gradientText = getString(R.string.ex_description)

        val paint = binding.editText.paint
        // The gradient width is measured from the second string alone, using the edit text's
        // paint.
        val textWidth = paint.measureText(gradientText)

        val gradient = GradientSpan(colors, textWidth)

        builder.append(gradientText)
        builder.setSpan(gradient, 0, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.editText.hint = builder

        val proText = getString(R.string.pro_model)

        binding.buttonPro.apply {
            val builder = SpannableStringBuilder()

            val goldColors = intArrayOf(
                ThemeColors.resolve(R.attr.colorGradientMid, this@GenerateFragment),
                ThemeColors.resolve(R.attr.colorGradientTertiary, this@GenerateFragment),
                ThemeColors.resolve(R.attr.colorGradientPrimary, this@GenerateFragment),
            )

            val gradientText = proText

            // Inside apply, paint is the button's own paint, not the edit text's.
            val textWidth = paint.measureText(gradientText)

            val gradient = GradientSpan(goldColors, textWidth)

            builder.append(gradientText)
            builder.setSpan(gradient, 0, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            text = builder
        }

        // Set after setOnClickListener, which makes the view clickable again.
        binding.multiModelButton.isClickable = FirebaseRemoteConfig.getInstance()
            .getBoolean("isMultiModelEnabled")

        // These collectors are cancelled when the view is destroyed and restarted on the next
        // onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.observeUiState() }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.observeEvents() }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.observeModels() }

        binding.exploreRecycler.setHasFixedSize(true)

        if (viewModel.returnedFromPreview) {
            val state = viewModel.uiState.value

            // Launches only when credits are used up and nothing is generating.
            val shouldLaunch = !state.isGenerating && state.remainingCredits <= 0

            if (shouldLaunch) launchGeneration(LaunchTrigger.AfterPreview)
        }

        // Reset unconditionally so the check runs once per return.
        viewModel.returnedFromPreview = false

        val isRemoteConfigEnabled = FirebaseRemoteConfig.getInstance()
            .getBoolean("isWhatsNewEnabled")

        val isLoading = viewModel.localDataSource.isLoading

        // Same condition that suppresses the app-launch generation in onCreate.
        if (!isLoading && isRemoteConfigEnabled) {
            viewModel.viewModelScope.launch { loadWhatsNew(viewModel) }

            viewLifecycleOwner.lifecycle.coroutineScope.launch { observeWhatsNew(this@GenerateFragment) }
        }
    }

    private fun fillPrompt(item: ExploreItem) {
        // setText also fires the doAfterTextChanged listener, which updates the query and logs the
        // search-bar event.
        binding.editText.setText(item.text)

        viewModel.updateSearchQuery(item.text)

        viewModel.viewModelScope.launch {
            fillPromptAsync(viewModel, item)
        }
    }

    override fun onResume() {
        super.onResume()

        val backStackEntry = findNavController().currentBackStackEntry

        // A video picked on another screen is handed back through the saved state
        backStackEntry?.let { entry ->
            entry.savedStateHandle.get<String>("VIDEO_TO_TRY_ID_SAVED_STATE_KEY")?.let { id ->
                val videoToTry = viewModel.repository.items.find {
                    it.id == id
                } ?: viewModel.repository.fallbackItems.find { it.id == id }

                videoToTry?.let { fillPrompt(it) }

                // Removed after use so the same id is applied once. It is removed even when no
                // item matches.
                entry.savedStateHandle.remove<String>("VIDEO_TO_TRY_ID_SAVED_STATE_KEY")
            }
        }
    }

    override fun onPause() {
        super.onPause()

        viewModel.progress = binding.progressBar.progress
    }

    /**
     * Offsets are added to the current margin and padding rather than set, so each call stacks on
     * earlier ones.
     */
    override fun applyHeaderOffset(top: Int, bottom: Int) {
        with(binding.header) {
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply { topMargin += top }
        }

        with(binding.exploreRecycler) {
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + bottom)
        }
    }
}
