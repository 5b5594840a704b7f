package app.history

import android.view.LayoutInflater
import android.view.ViewGroup
import app.layout.HistoryBinding
import com.callevel.videogen.R

object HistoryBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> HistoryBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        addToParent: Boolean
    ): HistoryBinding {
        // Inflated unattached so the binding gets the layout root. Attaching happens below.
        val root = inflater.inflate(
            R.layout.fragment_history,
            parent,
            false
        )
        if (addToParent) {
            // The parent must be non-null when addToParent is true.
            parent!!.addView(root)
        }
        return HistoryBinding.bind(root)
    }
}
