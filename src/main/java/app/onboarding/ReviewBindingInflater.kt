package app.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.layout.FragmentReviewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.callevel.videogen.R

/**
 * Inflates fragment_review and throws with the resource name of the first required view that is
 * missing.
 */
internal object ReviewBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentReviewBinding> {
  public override fun invoke(
    p1: LayoutInflater,
    p2: ViewGroup?,
    p3: Boolean,
  ): FragmentReviewBinding {
    // The view is attached manually only when p3 is true, so p2 must then be non-null.
    val root = p1.inflate(R.layout.fragment_review, p2, false)
    if (p3) {
      p2!!.addView(root)
    }

    val id : Int
    val continueButton = ViewBindings.findChildViewById<MaterialButton>(root, R.id.continueButton)
    // All six views are checked in this order, and the first one missing is reported. Only
    // continueButton is kept in the binding; the rest must merely exist.
    id = if (continueButton != null) {
      val buttons = ViewBindings.findChildViewById<MaterialTextView>(root, R.id.buttons)
      if (buttons != null) {
        val frontEndImage = ViewBindings.findChildViewById<ImageView>(root, R.id.frontEndImage)
        if (frontEndImage != null) {
          val midGuideline = ViewBindings.findChildViewById<ImageView>(root, R.id.midGuideline)
          if (midGuideline != null) {
            val userImage = ViewBindings.findChildViewById<ImageView>(root, R.id.userImage)
            if (userImage != null) {
              val userImageText = ViewBindings.findChildViewById<MaterialTextView>(root, R.id.userImageText)
              if (userImageText != null) {
                // Assumes the layout root is a ConstraintLayout.
                return FragmentReviewBinding(root as
                    ConstraintLayout,
                    continueButton)
              }
              R.id.userImageText
            } else {
              R.id.userImage
            }
          } else {
            R.id.midGuideline
          }
        } else {
          R.id.frontEndImage
        }
      } else {
        R.id.buttons
      }
    } else {
      R.id.continueButton
    }
    throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(id)))
  }
}
