package ui.survey

import android.view.View
import com.callevel.videogen.ui.settings.managesub.survey.CancelSurveyFragment
import managesub.CancelFlowScreen
import q4.e_2

class CancelSurveyClickListener(
    private val fragment: CancelSurveyFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                if (fragment.binding!!.pager.currentItem == fragment.pagerAdapter.pages.size - 1) {
                    fragment.openScreen(CancelFlowScreen.CancelOffer)
                } else {
                    fragment.binding!!.pager.currentItem++
                }
            }

            else -> {
                if (fragment.binding!!.pager.currentItem == 0) {
                    e_2.k(fragment).p()
                } else {
                    fragment.binding!!.pager.currentItem--
                }
            }
        }
    }
}
