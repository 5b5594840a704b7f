/*
 * Shows a new-models notice that is recorded as seen as soon as its view is created, whether or
 * not the user taps continue. The header colours the logo word with the theme's primary colour,
 * and the title and subtitle use model display names. System insets push the header down and the
 * continue button up.
 */
package com.callevel.videogen.ui.whatsnew

import analytics.ScreenType
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import app.layout.FragmentWhatsNewBinding
import com.callevel.videogen.R
import com.google.android.material.color.MaterialColors
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import models.Model

@AndroidEntryPoint(BaseFragment::class)
class WhatsNewFragment : Hilt_WhatsNewFragment<FragmentWhatsNewBinding>(FragmentWhatsNewBinding::inflate) {
    override val screenType = ScreenType.WhatsNew

    /**
     * Hilt fills this field before the view is created, so onViewCreated can use it.
     */
    @Inject
    lateinit var whatsNew: WhatsNew

    override fun onInsetsChanged(top: Int, bottom: Int) {
        binding.header.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin += top
        }
        binding.continueButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin += bottom
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shown once: it counts as seen as soon as it is on screen, and continue closes it
        lifecycleScope.launch { whatsNew.markSeen() }
        binding.continueButton.setOnClickListener { findNavController().navigateUp() }
        val title = "What's New In SORA"
        val logo = "SORA"
        // Color resolved from a theme attribute
        val color = MaterialColors.getColor(view, R.attr.colorPrimary)
        val highlightText = SpannableString(title)
        // The logo word starts at index 14 of the 18-character title, so the span covers 14 to 18.
        // The logo must stay inside the title, because indexOf returns -1 otherwise and setSpan
        // rejects that range.
        highlightText.setSpan(
            ForegroundColorSpan(color),
            title.indexOf(logo),
            title.indexOf(logo)+logo.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.header.text = highlightText

        // The model names come from each Model's displayName, so renaming a model changes these
        // texts.
        binding.title.text = "${Model.GEN3.displayName}: Redefining " +
                "High-Fidelity Video Creation"

        binding.subtitle.text = "Experience Reality with " +
                "Our New ${Model.LUMA.displayName} Model"
    }
}
