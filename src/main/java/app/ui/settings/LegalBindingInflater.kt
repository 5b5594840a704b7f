package app.ui.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import app.layout.WebLayoutBinding
import com.callevel.videogen.R

/** Inflates the view binding of the legal screen, which holds a single web view. */
internal val LegalBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> WebLayoutBinding = { inflater, parent, attachToParent ->
    val root = inflater.inflate(R.layout.fragment_legal, parent, false)
    if (attachToParent) parent!!.addView(root)
    WebLayoutBinding(root as ConstraintLayout, root.findViewById<WebView>(R.id.webView))
}
