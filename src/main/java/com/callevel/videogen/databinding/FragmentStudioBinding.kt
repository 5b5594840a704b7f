package com.callevel.videogen.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.callevel.videogen.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator

/** Studio's catalogue (fragment_studio): the header with the credits and the Pro button, and the list of tools. */
class FragmentStudioBinding(private val root: ConstraintLayout) : ViewBinding {

    val appBarLayout: AppBarLayout = root.findViewById(R.id.appBarLayout)
    val creditsText: MaterialButton = root.findViewById(R.id.creditsButton)
    val premiumView: MaterialButton = root.findViewById(R.id.proButton)
    val progressView: CircularProgressIndicator = root.findViewById(R.id.studioProgress)
    val recyclerView: RecyclerView = root.findViewById(R.id.studioList)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentStudioBinding =
            FragmentStudioBinding(inflater.inflate(R.layout.fragment_studio, parent, attachToParent) as ConstraintLayout)
    }
}
