package app.hugging

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import app.layout.FragmentHuggingMakerBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.callevel.videogen.R

/**
 * Inflates the hugging maker layout and binds its views. It fits anywhere an (inflater, parent,
 * attach) inflate function is expected.
 */
object BindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentHuggingMakerBinding {
    override fun invoke(
        inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean
    ): FragmentHuggingMakerBinding {
        // Inflating with attach false returns the inflated root itself rather than the parent.
        // Attaching is done by hand on the next line.
        val root = inflater.inflate(R.layout.fragment_hugging_maker, parent, false)
        // Attaching requires a non-null parent, or this throws.
        if (attachToParent) parent!!.addView(root)
        // A missing id fails fast and reports its resource name, so no partial binding is ever
        // returned.
        fun needId(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        // Raw view ids; every one of them must be present in the layout
        var i = 2131361956
        val headerImage = ViewBindings.findChildViewById<ImageView>(root, i) ?: return needId(i)
        i = 2131362079
        // This view is only checked for presence and is not passed to the binding.
        ViewBindings.findChildViewById<MaterialTextView>(root, i) ?: return needId(i)
        i = 2131362208
        val firstImage = ViewBindings.findChildViewById<ImageView>(root, i) ?: return needId(i)
        i = 2131362209
        val firstPickButton = ViewBindings.findChildViewById<MaterialButton>(root, i) ?: return needId(i)
        i = 2131362210
        val firstImageCard = ViewBindings.findChildViewById<MaterialCardView>(root, i) ?: return needId(i)
        i = 2131362231
        val generateButton = ViewBindings.findChildViewById<MaterialButton>(root, i) ?: return needId(i)
        i = 2131362245
        ViewBindings.findChildViewById<MaterialTextView>(root, i) ?: return needId(i)
        i = 2131362518
        ViewBindings.findChildViewById<MaterialCardView>(root, i) ?: return needId(i)
        i = 2131362519
        val previewPlayer = ViewBindings.findChildViewById<PlayerView>(root, i) ?: return needId(i)
        i = 2131362614
        val secondImage = ViewBindings.findChildViewById<ImageView>(root, i) ?: return needId(i)
        i = 2131362615
        val secondPickButton = ViewBindings.findChildViewById<MaterialButton>(root, i) ?: return needId(i)
        i = 2131362616
        val secondImageCard = ViewBindings.findChildViewById<MaterialCardView>(root, i) ?: return needId(i)
        // The layout root must be a ConstraintLayout, or the cast throws.
        return FragmentHuggingMakerBinding(
            root as ConstraintLayout,
            headerImage,
            firstImage,
            firstPickButton,
            firstImageCard,
            generateButton,
            previewPlayer,
            secondImage,
            secondPickButton,
            secondImageCard,
        )
    }
}
