package app.layout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import androidx.viewbinding.ViewBinding
import com.callevel.videogen.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton

/** The cancel survey (fragment_cancel_survey): its pages and the continue button. */
class CancelSurveyBinding(private val root: View) : ViewBinding {
    val appBarLayout: AppBarLayout = root.findViewById(R.id.app_bar)
    val continueButton: MaterialButton = root.findViewById(R.id.clear_survey_button)
    val toolbar: MaterialToolbar = root.findViewById(R.id.toolbar)
    val pager: ViewPager2 = root.findViewById(R.id.surveyPager)

    override fun getRoot(): View = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            CancelSurveyBinding(inflater.inflate(R.layout.fragment_cancel_survey, parent, attach))
    }
}
