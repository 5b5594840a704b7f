package com.callevel.videogen.ui.studio.assisted.evrerex

import analytics.ScreenType
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import app.evrerex.AssistedGenerateUiData
import app.evrerex.EvreRexClickListener
import app.evrerex.EvreRexGenerateViewModel
import app.evrerex.FragmentEvrerexGenerateBindingInflater
import app.evrerex.NoOpBiConsumer
import app.evrerex.ResumedLifecycleCollector
import app.evrerex.ShowStepAction
import app.evrerex.StartedLifecycleCollector
import app.onboarding.LinkSpan
import app.paywall.PaywallPurchased
import app.paywall.PaywallRestored
import app.paywall.PaywallResult
import base.HostActivity
import com.callevel.videogen.R
import com.callevel.videogen.databinding.FragmentEvrerexGenerateBinding
import com.callevel.videogen.ui.studio.ExampleVideoAdapter
import com.google.android.material.color.MaterialColors
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * EvreRex: one of the category's prompt templates, whose `%N<text>` placeholders the user taps to rewrite
 * (`____` is an empty one), made into a text-to-video generation.
 */
@AndroidEntryPoint(BaseFragment::class)
class AssistedEvreRexGenerateFragment :
    Hilt_AssistedEvreRexGenerateFragment<FragmentEvrerexGenerateBinding>(FragmentEvrerexGenerateBindingInflater::invoke) {

    val viewModel: EvreRexGenerateViewModel by viewModels()

    override val screenType = ScreenType.AssistedGenerateEvreRex

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The sheet's text goes into the placeholder it was opened for; an empty text leaves it empty
        setFragmentResultListener("editPromptRequestKey") { _, result ->
            val order = result.getInt("editedPromptOrder")
            val text = result.getString("editedPrompt").orEmpty().ifBlank { EMPTY_PLACEHOLDER }
            viewModel._uiState.update { state ->
                state.copy(data = state.data?.let { it.withPrompt(it.prompt.replace(placeholder(order)) { "%$order<$text>" }) })
            }
        }
        lifecycleScope.launch { StartedLifecycleCollector(this@AssistedEvreRexGenerateFragment).collect() }
    }

    override fun onInsetsChanged(top: Int, bottom: Int) {
        binding.appBarLayout.updatePadding(top = top)
        binding.edit.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin += bottom }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.edit.setOnClickListener(EvreRexClickListener(this, 0))
        binding.shuffleButton.setOnClickListener(EvreRexClickListener(this, 1))
        binding.resetButton.setOnClickListener(EvreRexClickListener(this, 2))
        binding.toolbar.setNavigationOnClickListener(EvreRexClickListener(this, 3))
        binding.guideButton.setOnClickListener(EvreRexClickListener(this, 4))
        binding.button.setOnClickListener(EvreRexClickListener(this, 5))
        binding.promptText.movementMethod = LinkMovementMethod.getInstance()
        binding.toolbar.title = viewModel.category?.name
        binding.examplesList.adapter = viewModel.category?.let { ExampleVideoAdapter(it, NoOpBiConsumer) }
        viewLifecycleOwner.lifecycleScope.launch { ResumedLifecycleCollector(this@AssistedEvreRexGenerateFragment).collect() }
    }

    // Shows the prompt with each placeholder as its tappable, coloured text; generate waits until none is empty
    fun showPrompt(data: AssistedGenerateUiData) {
        (binding.examplesList.adapter as ExampleVideoAdapter).submitList(data.examples)
        val color = MaterialColors.getColor(binding.promptText, androidx.appcompat.R.attr.colorPrimary)
        val shown = SpannableStringBuilder()
        var last = 0
        for (match in PLACEHOLDER.findAll(data.prompt)) {
            shown.append(data.prompt, last, match.range.first)
            val start = shown.length
            shown.append(match.groupValues[2])
            val order = match.groupValues[1].toInt()
            shown.setSpan(LinkSpan(ShowStepAction(this, order)), start, shown.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            shown.setSpan(ForegroundColorSpan(color), start, shown.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            last = match.range.last + 1
        }
        shown.append(data.prompt, last, data.prompt.length)
        binding.promptText.text = shown
        binding.edit.isEnabled = EMPTY_PLACEHOLDER !in data.prompt
    }

    // Opens the edit sheet for the placeholder of this order with its text (none for an empty one)
    fun onEditPromptClicked(order: Int) {
        val prompt = viewModel.uiStateFlow.value.data?.prompt ?: return
        val value = placeholder(order).find(prompt)?.groupValues?.get(1)?.takeIf { it != EMPTY_PLACEHOLDER }
        findNavController().navigate(R.id.action_evrerex_generate_to_edit_prompt, bundleOf("order" to order, "value" to value))
    }

    fun setLoading(loading: Boolean) = (requireActivity() as HostActivity).showLoading(loading)

    fun navigateBack() {
        findNavController().navigateUp()
    }

    // A generation asked for without credits runs once a purchase or restore comes back; any other end drops it
    override fun handleResult(result: PaywallResult) {
        if ((result is PaywallPurchased || result is PaywallRestored) && viewModel.pendingGeneration) viewModel.generate()
        viewModel.pendingGeneration = false
    }

    companion object {
        const val EMPTY_PLACEHOLDER = "____"
        private val PLACEHOLDER = Regex("%(\\d+)<([^>]*)>")

        // The placeholder of this order, with its text as the group
        private fun placeholder(order: Int) = Regex("%$order<([^>]*)>")
    }
}
