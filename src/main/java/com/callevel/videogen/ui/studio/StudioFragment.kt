package com.callevel.videogen.ui.studio

import analytics.AnalyticsEvent
import analytics.ScreenType
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import app.base.LoadState
import app.base.isLoading
import app.base.isSuccess
import app.models.Category
import app.models.CategoryType
import app.paywall.Placement
import com.callevel.videogen.R
import com.callevel.videogen.databinding.FragmentStudioBinding
import dagger.hilt.android.AndroidEntryPoint
import explore.ui.ExploreViewModel
import explore.ui.StudioUiState
import kotlinx.coroutines.launch

/** Studio: the catalogue of generation tools, one per backend category, with the user's credits and the Pro button. */
@AndroidEntryPoint(BaseFragment::class)
class StudioFragment : Hilt_StudioFragment<FragmentStudioBinding>(FragmentStudioBinding::inflate) {

    val viewModel: ExploreViewModel by viewModels()

    override val screenType = ScreenType.Showcase

    override fun onInsetsChanged(top: Int, bottom: Int) {
        binding.appBarLayout.updatePadding(top = top)
        binding.recyclerView.updatePadding(bottom = binding.recyclerView.paddingBottom + bottom)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = CategoryListAdapter { onCategorySelected(this, it) }
        binding.premiumView.setOnClickListener {
            analyticManager.logEvent(AnalyticsEvent.StudioProButtonClick)
            showPaywall(Placement.ProButton)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.uiState.collect(::render) }
        }
    }

    private fun render(state: StudioUiState) {
        binding.premiumView.isVisible = !state.hasActiveSub
        binding.creditsText.text = state.creditBalance.toString()
        if (state.state == LoadState.Initial) viewModel.startLoading()
        if (state.isSuccess) state.data?.let { (binding.recyclerView.adapter as CategoryListAdapter).submitList(it.categories) }
        val loading = isLoading(state)
        binding.recyclerView.isVisible = !loading
        binding.progressView.isVisible = loading
    }

    override fun onDestroyView() {
        (binding.recyclerView.adapter as CategoryListAdapter).releasePlayers()
        super.onDestroyView()
    }

    companion object {
        // A category's button opens its tool with the category's id
        @JvmStatic
        fun onCategorySelected(fragment: StudioFragment, category: Category) {
            val action = when (category.type) {
                CategoryType.EvreRex -> R.id.action_studio_to_evrerex_generate
                CategoryType.Img2Vid -> R.id.action_studio_to_img2vid_generate
                CategoryType.Hugging -> R.id.action_studio_to_hugging_maker
            }
            fragment.findNavController().navigate(action, bundleOf("categoryId" to category.id))
        }
    }
}
