package app.layout

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

/** The AI Hugging maker (fragment_hugging_maker), in the order its inflater looks the views up. */
class FragmentHuggingMakerBinding(
    val rootLayout: ConstraintLayout,
    // The close button
    val backButton: ImageView,
    val firstImage: ImageView,
    val firstPickButton: MaterialButton,
    val firstImageCard: MaterialCardView,
    val generateButton: MaterialButton,
    val playerView: PlayerView,
    val secondImage: ImageView,
    val secondPickButton: MaterialButton,
    val secondImageCard: MaterialCardView,
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
