package databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

/** A package of the subscriptions paywall (item_package). */
class PackageItemBinding(
    val root: MaterialCardView,
    val accentCard: MaterialCardView,
    val benefitText: MaterialTextView,
    val descriptionText: MaterialTextView,
    val nameText: MaterialTextView,
    val priceText: MaterialTextView,
    val periodText: MaterialTextView,
    val periodPriceText: MaterialTextView,
) : ViewBinding {
    override fun getRoot(): View = root
}

/** A line of text of a paywall's benefit list (item_benefit). */
class TextItemBinding(val kind: Int, val label: View, val root: ConstraintLayout) : ViewBinding {
    override fun getRoot(): View = root
}
