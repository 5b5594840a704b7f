package com.callevel.videogen.ui.settings

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import analytics.ScreenType
import app.base.BaseFragment
import app.layout.WebLayoutBinding
import app.ui.settings.LegalBindingInflater
import dagger.hilt.android.AndroidEntryPoint
import settings.LegalViewModel

@AndroidEntryPoint(BaseFragment::class)
class LegalFragment : Hilt_LegalFragment<WebLayoutBinding>(LegalBindingInflater) {
    private val viewModel: LegalViewModel by navArgs()
    override val screenType = ScreenType.Legal

    override fun onInsetsChanged(top: Int, bottom: Int) {
        val params = binding!!.webView.layoutParams as ViewGroup.MarginLayoutParams
        // Insets are added to the margins the layout already has rather than replacing them.
        params.topMargin += top
        params.bottomMargin += bottom
        // Reassigning layoutParams requests a new layout; changing the object alone would not.
        binding!!.webView.layoutParams = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.web.apply {
            // The page address comes from the navigation arguments.
            binding!!.webView.loadUrl(this)
            binding!!.webView.settings.javaScriptEnabled = false
        }
    }
}
