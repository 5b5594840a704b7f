package progress

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textview.MaterialTextView
import androidx.viewbinding.ViewBindings
import app.layout.FragmentProgressBinding

/**
 * Inflates the progress screen layout into a [FragmentProgressBinding],
 * failing when one of the required views is absent.
 */
object ProgressBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentProgressBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentProgressBinding {
        // Inflated without attaching, so the view joins the parent only when attachToParent is
        // true. Parent must then be non-null, or !! throws.
        val view: View = inflater.inflate(2131558487, parent, false)
        if (attachToParent) {
            parent!!.addView(view)
        }
        // id of the required view being looked up, reported if it is missing
        var missingId = 2131361928
        // Each step sets missingId before its lookup, so the error names the first absent view in
        // this order.
        val appBarLayout = ViewBindings.findChildViewById<AppBarLayout>(view, 2131361928)
        if (appBarLayout != null) {
            missingId = 2131362134
            val button = ViewBindings.findChildViewById<MaterialButton>(view, 2131362134)
            if (button != null) {
                missingId = 2131362300
                // The card, the second and third text views and the image view are only checked
                // for presence; the binding does not keep them.
                if ((ViewBindings.findChildViewById<MaterialCardView>(view, 2131362300)) != null) {
                    missingId = 2131362340
                    val indicator = ViewBindings.findChildViewById<CircularProgressIndicator>(view, 2131362340)
                    if (indicator != null) {
                        missingId = 2131362543
                        val textView = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362543)
                        if (textView != null) {
                            missingId = 2131362544
                            if ((ViewBindings.findChildViewById<MaterialTextView>(view, 2131362544)) != null) {
                                missingId = 2131362591
                                if ((ViewBindings.findChildViewById<ImageView>(view, 2131362591)) != null) {
                                    missingId = 2131362592
                                    if ((ViewBindings.findChildViewById<MaterialTextView>(view, 2131362592)) != null) {
                                        missingId = 2131362759
                                        val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, 2131362759)
                                        if (toolbar != null) {
                                            // The root must be a ConstraintLayout, or the cast
                                            // throws ClassCastException.
                                            return FragmentProgressBinding(view as ConstraintLayout, appBarLayout, button,
                                                indicator, textView, toolbar)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Reports the resource name rather than the numeric id, so the failing view is readable in
        // logs.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
