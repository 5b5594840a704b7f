package app.ui.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import com.callevel.videogen.databinding.FragmentLegalBinding

/** Inflates the view binding of the legal screen, which holds a single web view. */
internal val LegalBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLegalBinding =
    FragmentLegalBinding::inflate
