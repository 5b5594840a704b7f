package app.layout

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.callevel.videogen.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

/** The credits paywall (fragment_paywall_credit) and its three packs. */
class PaywallCreditBinding(private val root: ConstraintLayout) : ViewBinding {

    class Packs(view: View) {
        val leadingCard: MaterialCardView = view.findViewById(R.id.leadingCard)
        val middleCard: MaterialCardView = view.findViewById(R.id.middleCard)
        val card: MaterialCardView = view.findViewById(R.id.lastCard)
        val leadingView: MaterialTextView = view.findViewById(R.id.leadingView)
        val middleView: MaterialTextView = view.findViewById(R.id.middleView)
        val primaryText: MaterialTextView = view.findViewById(R.id.lastTitleText)
        val leadingDetailView: MaterialTextView = view.findViewById(R.id.leadingDetailView)
        val middleDetailView: MaterialTextView = view.findViewById(R.id.middleDetailView)
        val secondaryText: MaterialTextView = view.findViewById(R.id.lastPriceText)
    }

    val titleText: MaterialTextView = root.findViewById(R.id.titleText)
    val packs = Packs(root)
    val list: RecyclerView = root.findViewById(R.id.benefitsList)
    val player: PlayerView = root.findViewById(R.id.playerView)
    val purchaseButton: MaterialButton = root.findViewById(R.id.purchaseButton)
    val closeButton: MaterialButton = root.findViewById(R.id.rateRowChevron)
    val restoreButton: MaterialButton = root.findViewById(R.id.restoreButton)
    val termsText: MaterialTextView = root.findViewById(R.id.termsText)
    val privacyButton: MaterialTextView = root.findViewById(R.id.privacyText)

    override fun getRoot(): View = root
}
