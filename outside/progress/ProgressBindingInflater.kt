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
import d8.D_2
import app.layout.FragmentProgressBinding

/**
 * Inflates the progress screen layout into a [FragmentProgressBinding],
 * failing when one of the required views is absent.
 */
object ProgressBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentProgressBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentProgressBinding {
        val view: View = inflater.inflate(2131558487, parent, false)
        if (attachToParent) {
            parent!!.addView(view)
        }
        // id of the required view being looked up, reported if it is missing
        var missingId = 2131361928
        val appBarLayout = D_2.m(view, 2131361928) as AppBarLayout?
        if (appBarLayout != null) {
            missingId = 2131362134
            val button = D_2.m(view, 2131362134) as MaterialButton?
            if (button != null) {
                missingId = 2131362300
                if ((D_2.m(view, 2131362300) as MaterialCardView?) != null) {
                    missingId = 2131362340
                    val indicator = D_2.m(view, 2131362340) as CircularProgressIndicator?
                    if (indicator != null) {
                        missingId = 2131362543
                        val textView = D_2.m(view, 2131362543) as MaterialTextView?
                        if (textView != null) {
                            missingId = 2131362544
                            if ((D_2.m(view, 2131362544) as MaterialTextView?) != null) {
                                missingId = 2131362591
                                if ((D_2.m(view, 2131362591) as ImageView?) != null) {
                                    missingId = 2131362592
                                    if ((D_2.m(view, 2131362592) as MaterialTextView?) != null) {
                                        missingId = 2131362759
                                        val toolbar = D_2.m(view, 2131362759) as MaterialToolbar?
                                        if (toolbar != null) {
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
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
