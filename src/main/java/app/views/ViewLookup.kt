package app.views

import android.view.View
import androidx.viewbinding.ViewBindings

object ViewLookup {
    fun <T : View> findChildView(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)
}
