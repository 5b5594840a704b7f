package app.onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBindings
import app.layout.FragmentWelcomeBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.callevel.videogen.R

/**
 * Inflates fragment_welcome and throws, naming the first required view that is not found.
 */
internal object WelcomeBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentWelcomeBinding> {
  public override fun invoke(
    p1: LayoutInflater,
    p2: ViewGroup?,
    p3: Boolean,
  ): FragmentWelcomeBinding {
    // The view is attached manually only when p3 is true, which requires a non-null p2.
    val root = p1.inflate(R.layout.fragment_welcome, p2, false)
    if (p3) {
      p2!!.addView(root)
    }
    val id : Int
    val playerView = ViewBindings.findChildViewById<PlayerView>(root, R.id.playerView)
    // Checked in this fixed order, which decides the reported id. privacyText and tosText must
    // exist but are not kept in the binding.
    id = if (playerView != null) {
      val continueButton = ViewBindings.findChildViewById<MaterialButton>(root, R.id.continueButton)
      if (continueButton != null) {
        val privacyText = ViewBindings.findChildViewById<MaterialTextView>(root, R.id.privacyText)
        if (privacyText != null) {
          val tosText = ViewBindings.findChildViewById<MaterialTextView>(root, R.id.tosText)
          if (tosText != null) {
            val welcomeText = ViewBindings.findChildViewById<MaterialTextView>(root, R.id.welcomeText)
            if (welcomeText != null) {
              val videoViewBackground = ViewBindings.findChildViewById<View>(root,
                  R.id.videoViewBackground)
              if (videoViewBackground != null) {
                // Assumes the layout root is a ConstraintLayout.
                return FragmentWelcomeBinding(root as ConstraintLayout,
                    playerView, continueButton, welcomeText, videoViewBackground)
              }
              R.id.videoViewBackground
            } else {
              R.id.welcomeText
            }
          } else {
            R.id.tosText
          }
        } else {
          R.id.privacyText
        }
      } else {
        R.id.continueButton
      }
    } else {
      R.id.playerView
    }
    throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(id)))
  }
}
