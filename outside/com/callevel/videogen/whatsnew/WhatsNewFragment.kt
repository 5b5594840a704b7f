package com.callevel.videogen.whatsnew

import whatsnewui.WhatsNewLayout
import screens.Screen
import base.BaseFragment
import databinding.WhatsNewBinding
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import models.Model
import themes.resolveAttrColor

internal class WhatsNewFragment :
    BaseFragment<WhatsNewLayout, WhatsNewBinding>(layoutScheme = WhatsNewLayout.INSTANCE) {
    val screen = Screen.WhatsNew

    override fun getScreenType(): Screen = screen

    override fun applyInsets(topInset: Int, bottomInset: Int) {
        binding.header.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin += topInset
        }
        binding.continueButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin += bottomInset
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.continueButton.setOnClickListener(buttonListener {})
        val title = "What's New In SORA"
        val logo = "SORA"
        // Color resolved from a theme attribute
        val color = resolveAttrColor(2130968871, this)
        val highlightText = SpannableString(title)
        highlightText.setSpan(
            ForegroundColorSpan(color),
            title.indexOf(logo),
            title.indexOf(logo)+logo.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.header.text = highlightText

        binding.title.text = "${Model.GEN3.displayName}: Redefining " +
                "High-Fidelity Video Creation"

        binding.subtitle.text = "Experience Reality with " +
                "Our New ${Model.LUMA.displayName} Model"
    }
}
