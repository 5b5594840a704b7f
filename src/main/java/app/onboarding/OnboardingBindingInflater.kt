package app.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.layout.FragmentOnboardingBinding
import com.google.android.material.button.MaterialButton
import com.callevel.videogen.R

/**
 * Inflates fragment_onboarding and fails fast, naming the first required view that is missing.
 */
internal object OnboardingBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentOnboardingBinding> {
  public override fun invoke(
    p1: LayoutInflater,
    p2: ViewGroup?,
    p3: Boolean,
  ): FragmentOnboardingBinding {
    // Inflated with attachToRoot false. It is attached by hand only when p3 is true, and then p2
    // must be non-null.
    val root = p1.inflate(R.layout.fragment_onboarding, p2, false)
    if (p3) {
      p2!!.addView(root)
    }
    val id : Int
    val continueButton = ViewBindings.findChildViewById<MaterialButton>(root, R.id.continueButton)
    // Views are checked in this fixed order, so the exception names only the first one missing.
    // Both guidelines must exist even though the binding keeps only the button and pager.
    id = if (continueButton != null) {
      val rightGuideline = ViewBindings.findChildViewById<Guideline>(root, R.id.rightGuideline)
      if (rightGuideline != null) {
        val pager2 = ViewBindings.findChildViewById<ViewPager2>(root, R.id.pager2)
        if (pager2 != null) {
          val topGuideline = ViewBindings.findChildViewById<Guideline>(root, R.id.topGuideline)
          if (topGuideline != null) {
            // Assumes the layout root is a ConstraintLayout.
            return FragmentOnboardingBinding(root as ConstraintLayout, continueButton, pager2)
          }
          R.id.topGuideline
        } else {
          R.id.pager2
        }
      } else {
        R.id.rightGuideline
      }
    } else {
      R.id.continueButton
    }
    throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(id)))
  }
}
