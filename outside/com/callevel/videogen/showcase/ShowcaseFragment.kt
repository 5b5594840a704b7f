package com.callevel.videogen.showcase

import analytics.Screen
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import com.callevel.videogen.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentShowcaseBinding
import handler.ResultHandler
import kotlinx.coroutines.launch
import model.CategoryItem
import model.CategoryType
import result.ResultEvent
import result.ResultListener
import span.GradientSpan
import theme.resolveColor

@AndroidEntryPoint
class ShowcaseFragment :
    BaseFragment<FragmentShowcaseBinding>(FragmentShowcaseBinding::inflate),
    ResultListener<ResultEvent> {

    override val screen = Screen.Showcase

    private val viewModel: ShowcaseViewModel by viewModels()
    private val onItemClick = ShowcaseAdapter.ItemClickListener { category ->
        navigateToCategory(category)
    }
    private val onRetryClick = ShowcaseAdapter.RetryClickListener {
        viewModel.startLoading()
    }

    private lateinit var resultHandler: ResultHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resultHandler = ResultHandler(this, this)
    }

    override fun onResult(result: ResultEvent) {
        resultDispatcher().dispatch(result)
    }

    override fun applyInsets(top: Int, bottom: Int) {
        binding.header.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin += top
        }
        binding.list.updatePadding(bottom = binding.list.paddingBottom + bottom)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.adapter = ShowcaseAdapter(onItemClick, onRetryClick)
        binding.buttonPro.setOnClickListener {
            openPro()
        }
        val text = getString(R.string.go_pro)
        val colors = intArrayOf(
            resolveColor(res = R.attr.gradientStart, fragment = this),
            resolveColor(res = R.attr.accent, fragment = this),
            resolveColor(res = R.attr.gradientEnd, fragment = this),
        )
        // The gradient spans the width of the whole label text.
        val width = binding.buttonPro.paint.measureText(text)
        binding.buttonPro.text = SpannableStringBuilder().apply {
            append(text)
            setSpan(GradientSpan(colors, width), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                viewModel.uiState.collect {
                    (binding.list.adapter as ShowcaseAdapter).update(it)
                }
            }
        }
        viewModel.startLoading()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.list.adapter = null
    }

    companion object {

        private fun ShowcaseFragment.navigateToCategory(
            category: CategoryItem,
        ) {
            when (category.type) {
                CategoryType.Other -> findNavController().navigate(
                    ShowcaseFragmentDirections.openOther(category.docId),
                )

                CategoryType.Category -> findNavController().navigate(
                    ShowcaseFragmentDirections.openCategory(category.docId),
                )
            }
        }
    }
}
