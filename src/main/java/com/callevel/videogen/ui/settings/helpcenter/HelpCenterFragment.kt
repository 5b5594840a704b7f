package com.callevel.videogen.ui.settings.helpcenter

import analytics.ScreenType
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import app.layout.HelpCenterBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class HelpCenterFragment : Hilt_HelpCenterFragment<HelpCenterBinding>(HelpCenterBinding::inflate) {

    override val screenType: ScreenType = ScreenType.HelpCenter

    /**
     * Insets are added onto the margin and padding the layout already has, so its own spacing
     * stays on top of the system bar sizes.
     */
    override fun onInsetsChanged(top: Int, bottom: Int) {
        // Apply top inset to AppBarLayout
        binding.appBarLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin += top
        }

        // Apply bottom inset to RecyclerView padding
        binding.articleList.updatePadding(
            bottom = binding.articleList.paddingBottom + bottom
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        // The adapter must be set before the cast below, which reads it back from the list; the
        // six entries are fixed.
        binding.articleList.adapter = ArticleAdapter(ArticleKind.Default)
        (binding.articleList.adapter as ArticleAdapter).setItems(
            listOf(
                ArticleItem(2132017183, 2132017182),
                ArticleItem(2132017185, 2132017184),
                ArticleItem(2132017187, 2132017186),
                ArticleItem(2132017189, 2132017188),
                ArticleItem(2132017191, 2132017190),
                ArticleItem(2132017193, 2132017192)
            )
        )
    }
}
