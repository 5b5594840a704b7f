package com.callevel.videogen.showcase.assisted.img2vid

import analytics.Screen
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.updateLayoutParams
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import base.BaseFragment
import com.callevel.videogen.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentImg2vidBinding
import handler.ResultHandler
import kotlinx.coroutines.launch
import result.ResultEvent
import result.ResultListener
import span.GradientSpan
import theme.resolveColor

@AndroidEntryPoint
class AssistedImg2VidGenerateFragment :
    BaseFragment<FragmentImg2vidBinding>(FragmentImg2vidBinding::inflate),
    ResultListener<ResultEvent> {

    override val screen = Screen.AssistedGenerateImg2Vid

    private val viewModel by viewModels<AssistedImg2VidViewModel>()

    private val pickImageLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.GetContent(),
    ) {
        viewModel.setImageUri(it)
    }

    private lateinit var resultHandler: ResultHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resultHandler = ResultHandler(this, this)
    }

    override fun onResult(result: ResultEvent) {
        resultDispatcher().dispatch(result)
        // A purchase or restore starts the pending generation again.
        if (result != ResultEvent.Cancelled &&
            result !is ResultEvent.Failed &&
            (result is ResultEvent.Purchased || result is ResultEvent.Restored)
        ) {
            val model = viewModel
            if (model.pendingRegenerate) {
                model.startGeneration()
            }
        }
    }

    override fun applyInsets(top: Int, bottom: Int) {
        binding.appBarLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin += top
        }
        binding.continueButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin += bottom
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.continueButton.setOnClickListener { onContinueClick() }

        viewModel.category?.title?.let {
            binding.toolbar.title = it
        }
        binding.imageAdd.setOnClickListener {
            onPickImageClick()
        }
        binding.swich.setOnClickListener {
            onOptionClick(option = 2)
        }

        binding.toolbar.setNavigationOnClickListener {
            onNavigateUp()
        }

        binding.parametres.setOnClickListener {
            onOptionClick(option = 4)
        }
        binding.lora.setOnClickListener {
            onOptionClick(option = 5)
        }
        binding.antiNsfw.setOnClickListener {
            onOptionClick(option = 6)
        }
        binding.advancedSettings.setOnClickListener {
            onOptionClick(option = 7)
        }

        binding.editText.addTextChangedListener {
            onPromptChanged(it)
        }

        // Hint: enlarged primary-coloured base text, then the postfix; the gradient span covers the whole hint.
        val hint = SpannableStringBuilder()
        val postfixStyle = RelativeSizeSpan(1.2f)
        val postfixColor = ForegroundColorSpan(
            resolveColor(res = android.R.attr.textColorPrimary, fragment = this),
        )
        val postfixColors = intArrayOf(
            resolveColor(res = R.attr.gradientEnd, fragment = this),
            resolveColor(res = R.attr.accent, fragment = this),
            resolveColor(res = R.attr.gradientStart, fragment = this),
        )
        val postfix = getString(R.string.prompt_hint)
        val postfixPaint = binding.editText.paint
        val gradient = GradientSpan(postfixColors, postfixPaint.measureText(postfix))
        val postfixPosition = hint.length
        hint.append(getString(R.string.prompt_base_hint))
        hint.setSpan(postfixStyle, 0, hint.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        hint.setSpan(postfixColor, 0, hint.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        hint.append(postfix)
        hint.setSpan(gradient, postfixPosition, hint.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.editText.hint = hint

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                viewModel.uiStateFlow.collect { onGenerationUpdate(it) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect { onEvent(it) }
            }
        }
    }
}
