package com.callevel.videogen.showcase.assisted.evrerex

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import adapter.CategoryAdapter

import base.BaseFragment

import com.callevel.videogen.R

import dagger.hilt.android.AndroidEntryPoint

import databinding.FragmentAssistedGenerateBinding

import generate.PromptClickableSpan

import kotlinx.coroutines.launch

import launcher.ResultLauncher

import result.ActionResult
import result.ResultCancelled
import result.ResultCompleted
import result.ResultFailed
import result.ResultListener
import result.ResultPurchased

import screens.Screen

@AndroidEntryPoint
class AssistedEvreRexGenerateFragment :
    BaseFragment<FragmentAssistedGenerateBinding>(FragmentAssistedGenerateBinding::inflate),
    ResultListener<ActionResult> {

    private lateinit var resultLauncher: ResultLauncher

    override val screen: Screen = Screen.AssistedGenerateEvreRex
    private val viewModel by viewModels<AssistedGenerateViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resultLauncher = ResultLauncher(this, this)
        setFragmentResultListener("editPromptRequestKey") { _, _ ->
        }
    }

    override fun onInsetsChanged(systemInsetTop: Int, systemInsetBottom: Int) {
        binding.appBarLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin += systemInsetTop
        }

        binding.continueButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin += systemInsetBottom
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.continueButton.setOnClickListener {
            
        }
        binding.promptText.run {
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
        viewModel.category?.title?.let {
            binding.toolbar.title = it
        }
        binding.shuffleButton.setOnClickListener {
            
        }

        binding.editButton.setOnClickListener {
           
        }

        binding.toolbar.setNavigationOnClickListener {
            
        }

        binding.resetButton.setOnClickListener {
            
        }

        binding.infoButton.setOnClickListener {
           
        }

        binding.recyclerView.run {
            adapter = CategoryAdapter(viewModel.category!!) {
                
            }
        }

        lifecycleScope.launch {
        }

        viewLifecycleOwner.lifecycleScope.launch {
        }
    }

    override fun onResult(result: ActionResult) {
        resultLauncher.handle(result)
        when (result) {
            ResultCancelled -> {
                
            }

            is ResultFailed -> {
                
            }

            is ResultPurchased -> {
                if (viewModel.generatePending)
                viewModel.generate()
            }

            is ResultCompleted -> {
                if (viewModel.generatePending)
                viewModel.generate()
            }

            else -> return
        }
    }

    private fun showEditPrompt(order: Int) {
        val value = viewModel.state.value.prompt?.text?.let {
            it.substring(
                startIndex = it.indexOf("%$order<", startIndex = 0) + 3,
                endIndex = it.indexOf(">", startIndex = it.indexOf("%$order<", startIndex = 0))
            ).let {
                if (it == "____") {
                   null
                } else {
                    it
                }
            }
        }

        findNavController().navigate(
            resId = R.id.fragment_assisted_generate_to_fragment_edit_prompt,
            args = Bundle().apply {
                putInt("order", order)
                putString("value", value)
            }
        )
    }

    // Marks each %N<...> placeholder as a tinted span that opens the prompt editor for N.
    private fun SpannableString.applyClickableSpans(startIndex: Int): SpannableString {
        val searchChar = '%'
        val index = indexOf(searchChar, startIndex, false)

        if (index == -1)
            return this

        val index2 = index + 1
        val charAt = this@applyClickableSpans[index2]

        val binOrHex = Character.digit(charAt, 10).let { digit ->
            require(digit >= 0) { "Char $charAt is not a decimal digit" }
            digit
        }

        val end = indexOf('>', index) + 1

        setSpan(PromptClickableSpan { showEditPrompt(binOrHex) }, index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.inactiveOrder)), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return applyClickableSpans(end)
    }
}
