package app.paywall

import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar

// A paywall whose offering could not be read: nothing can be bought, and the generic error says so
fun Fragment.showLoadError(purchaseButton: View) {
    purchaseButton.isEnabled = false
    Snackbar.make(requireView(), 2132017583, Snackbar.LENGTH_LONG)
        .setAnimationMode(Snackbar.ANIMATION_MODE_FADE).setAnchorView(purchaseButton).show()
}
