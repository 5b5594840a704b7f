package bindings

import android.view.View

object ViewBindings {
    fun findChildViewById(rootView: View, id: Int): View? = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)
}
