package ui.survey

import android.view.View
import com.callevel.videogen.ui.settings.managesub.survey.CancelSurveyFragment
import managesub.CancelFlowScreen
import androidx.navigation.fragment.NavHostFragment

class CancelSurveyClickListener(
    private val fragment: CancelSurveyFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // On the last page, this opens the cancel offer instead of advancing.
                if (fragment.binding!!.pager.currentItem == fragment.pagerAdapter.pages.size - 1) {
                    fragment.openScreen(CancelFlowScreen.CancelOffer)
                } else {
                    fragment.binding!!.pager.currentItem++
                }
            }

            else -> {
                // type other than 0 goes back. On the first page it leaves the survey by popping
                // the back stack.
                if (fragment.binding!!.pager.currentItem == 0) {
                    NavHostFragment.findNavController(fragment).popBackStack()
                } else {
                    fragment.binding!!.pager.currentItem--
                }
            }
        }
    }
}
