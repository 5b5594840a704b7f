package com.callevel.videogen.profile

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.navigation.fragment.navArgs
import arguments.LegalFragmentArgs
import base.BaseFragment
import databinding.FragmentLegalBinding
import page.PageType

class LegalFragment : BaseFragment<FragmentLegalBinding>(FragmentLegalBinding::inflate) {

    private val args: LegalFragmentArgs by navArgs()
    override val pageType: PageType = PageType.Legal

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            // The page URL comes only from the navigation arguments.
            val url = args.url
            webView.loadUrl(url)
            webView.settings.javaScriptEnabled = false
        }
    }

    /**
     * Insets are added to the margins already on the view, so each call adds to the previous total
     * rather than replacing it.
     */
    override fun applyInsets(top: Int, bottom: Int) {
        binding.webView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin += top
            bottomMargin += bottom
        }
    }
}
