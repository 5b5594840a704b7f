package app.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBindings
import app.layout.FragmentOnboardingPageBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.callevel.typewriter.TypeWriterView
import com.callevel.videogen.R

/**
 * Inflates fragment_onboarding_page, failing with the resource name of the first required view
 * that is absent.
 */
internal object OnboardingPageBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean,
    FragmentOnboardingPageBinding> {
  public override fun invoke(
    p1: LayoutInflater,
    p2: ViewGroup?,
    p3: Boolean,
  ): FragmentOnboardingPageBinding {
    // The view is attached manually only when p3 is set, which requires a non-null p2.
    val root = p1.inflate(R.layout.fragment_onboarding_page, p2, false)
    if (p3) {
      p2!!.addView(root)
    }
    val id : Int
    val playerView = ViewBindings.findChildViewById<PlayerView>(root, R.id.playerView)
    // The check order decides which id is reported. promptGuideline and promptTitle must be
    // present, but they are not kept in the binding.
    id = if (playerView != null) {
      val promptText = ViewBindings.findChildViewById<TypeWriterView>(root, R.id.promptText)
      if (promptText != null) {
        val promptTextCard = ViewBindings.findChildViewById<MaterialCardView>(root, R.id.promptTextCard)
        if (promptTextCard != null) {
          val promptGuideline = ViewBindings.findChildViewById<Guideline>(root, R.id.promptGuideline)
          if (promptGuideline != null) {
            val promptTitle = ViewBindings.findChildViewById<MaterialTextView>(root, R.id.promptTitle)
            if (promptTitle != null) {
              // Assumes the layout root is a ConstraintLayout.
              return FragmentOnboardingPageBinding(root as ConstraintLayout, playerView, promptText, promptTextCard)
            }
            R.id.promptTitle
          } else {
            R.id.promptGuideline
          }
        } else {
          R.id.promptTextCard
        }
      } else {
        R.id.promptText
      }
    } else {
      R.id.playerView
    }
    throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(id)))
  }
}
