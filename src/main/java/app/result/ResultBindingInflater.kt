package app.result

import android.view.LayoutInflater
import android.view.ViewGroup
import com.callevel.videogen.R
import app.layout.FragmentResultBinding

object ResultBindingInflater
    : (LayoutInflater, ViewGroup?, Boolean) -> FragmentResultBinding {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentResultBinding {
        // Inflated unattached so the parent's layout params still apply; attaching is done by hand
        // below.
        val view = inflater.inflate(R.layout.fragment_result, parent, false)
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent!!.addView(view)
        }
        // bind() throws "Missing required view with ID" when a child view is absent
        return FragmentResultBinding.bind(view)
    }
}
