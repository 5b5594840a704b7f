package ui.survey

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.callevel.videogen.R
import com.callevel.videogen.databinding.FragmentCancelSurveyBinding
import d8.D_2

object CancelSurveyBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentCancelSurveyBinding {
    override fun invoke(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attach: Boolean
    ): FragmentCancelSurveyBinding {
        // attachToRoot is false so that view is the layout root rather than container. Attaching
        // is done by hand below.
        val view = layoutInflater.inflate(2131558472, container, false)

        if (attach) {
            // When attach is true, container must be non-null or this throws.
            container!!.addView(view)
        }

        // id of the view looked up last, reported when it is missing
        var id = R.id.app_bar
        val appBar = D_2.m(view, R.id.app_bar) as AppBarLayout?
        if (appBar != null) {
            id = R.id.clear_survey_button
            val clearSurveyButton = D_2.m(view, R.id.clear_survey_button) as MaterialButton?
            if (clearSurveyButton != null) {
                id = R.id.end_most_guideline
                // The guidelines are only checked for presence and are not kept in the binding.
                if ((D_2.m(view, R.id.end_most_guideline) as Guideline?) != null) {
                    id = R.id.start_most_guideline
                    if ((D_2.m(view, R.id.start_most_guideline) as Guideline?) != null) {
                        id = R.id.toolbar
                        val toolbar = D_2.m(view, R.id.toolbar) as MaterialToolbar?
                        if (toolbar != null) {
                            id = 2131362794
                            val pager = D_2.m(view, 2131362794) as ViewPager2?
                            if (pager != null) {
                                return FragmentCancelSurveyBinding(
                                    view as ConstraintLayout,
                                    appBar,
                                    clearSurveyButton,
                                    toolbar,
                                    pager
                                )
                            }
                        }
                    }
                }
            }
        }
        // id is updated before every lookup, so it names the first missing view. If attach was
        // true, view is already in container when this throws.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
