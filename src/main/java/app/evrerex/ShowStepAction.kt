package app.evrerex

import com.callevel.videogen.ui.studio.assisted.evrerex.AssistedEvreRexGenerateFragment

/**
 * Wraps a call to onEditPromptClicked with a fixed index as a function value.
 */
class ShowStepAction(private val fragment: AssistedEvreRexGenerateFragment, private val index: Int) :
    Function0<Unit> {

    override fun invoke() {
        fragment.onEditPromptClicked(index)
    }
}
