package app.onboarding

import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.navigation.fragment.findNavController
import com.callevel.videogen.R
import com.callevel.videogen.ui.onboarding.WelcomeFragment

/**
 * type 0 opens the terms page and type 1 the policy page, and both need a WelcomeFragment target.
 * Any other type invokes the stored callback.
 */
internal class LinkSpan : ClickableSpan {
  private val type: Int

  private val target: Any

  public constructor(fragment: WelcomeFragment, type: Int) : super() {
    this.type = type
    this.target = fragment
  }

  public constructor(onClick: () -> Unit) : super() {
    this.type = 2
    this.target = onClick
  }

  public override fun onClick(widget: View) {
    when(type) {
      0 -> {
        // Bundle key under which the link is handed to webViewFragment.
        val url : String = "url"
        (target as WelcomeFragment).findNavController().navigate(resId = R.id.webViewFragment, args=Bundle().apply {
                putString(url, "https://legal.example/app/agreement/terms");
            }, navOptions=null)
      }
      1 -> {
        val url : String = "url"
        (target as WelcomeFragment).findNavController().navigate(resId = R.id.webViewFragment, args=Bundle().apply {
                putString(url, "https://legal.example/app/agreement/policy");
            }, navOptions=null)
      }
      else -> {
        // The cast is unchecked because of erasure. Only the lambda constructor stores a function
        // as target.
        @Suppress("UNCHECKED_CAST")
        (target as () -> Unit).invoke()
      }
    }
  }

  public override fun updateDrawState(paint: TextPaint) {
    when(type) {
      2 -> {
        super.updateDrawState(paint)
        // Callback spans drop the underline and background highlight; link spans keep the default
        // styling.
        paint.setUnderlineText(false)
        paint.bgColor = 0
      }
      else -> {
        super.updateDrawState(paint)
      }
    }
  }
}
