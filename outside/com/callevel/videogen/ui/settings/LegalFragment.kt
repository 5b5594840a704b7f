package com.callevel.videogen.ui.settings

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import app.layout.WebLayoutBinding
import screen.ScreenType
import settings.LegalViewModel

class LegalFragment : BaseFragment<WebLayoutBinding>(WebLayoutBinding::inflate) {
    private val viewModel: LegalViewModel by navArgs()
    override fun getScreen(): ScreenType {
        return ScreenType.Legal
    }

    override fun onApplyInsets(top: Int, bottom: Int) {
        val params = binding!!.webView.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin += top
        params.bottomMargin += bottom
        binding!!.webView.layoutParams = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.web.apply {
            binding!!.webView.loadUrl(this)
            binding!!.webView.settings.javaScriptEnabled = false
        }
    }
}
