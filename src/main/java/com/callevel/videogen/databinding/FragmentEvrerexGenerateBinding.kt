package com.callevel.videogen.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.callevel.videogen.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

/** The EvreRex generator (fragment_evrerex_generate): the prompt with its placeholders, its buttons and the examples. */
class FragmentEvrerexGenerateBinding(private val root: ConstraintLayout) : ViewBinding {

    val appBarLayout: AppBarLayout = root.findViewById(R.id.appBarLayout)
    val toolbar: MaterialToolbar = root.findViewById(R.id.toolbar)
    // The credits button
    val button: MaterialButton = root.findViewById(R.id.evrerexCreditsButton)
    val guideButton: MaterialButton = root.findViewById(R.id.evrerexGuideButton)
    val promptText: MaterialTextView = root.findViewById(R.id.evrerexPromptText)
    val shuffleButton: MaterialButton = root.findViewById(R.id.evrerexShuffleButton)
    val resetButton: MaterialButton = root.findViewById(R.id.evrerexResetButton)
    val examplesList: RecyclerView = root.findViewById(R.id.evrerexExamplesList)
    // The generate button
    val edit: MaterialButton = root.findViewById(R.id.evrerexGenerateButton)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentEvrerexGenerateBinding =
            FragmentEvrerexGenerateBinding(
                inflater.inflate(R.layout.fragment_evrerex_generate, parent, attachToParent) as ConstraintLayout
            )
    }
}
