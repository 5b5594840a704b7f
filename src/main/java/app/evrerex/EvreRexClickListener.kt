package app.evrerex

import android.view.View
import analytics.AnalyticsEvent
import app.imageload.Paywall
import app.paywall.Placement
import app.base.LoadState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.callevel.videogen.ui.studio.assisted.evrerex.AssistedEvreRexGenerateFragment
import kotlinx.coroutines.flow.update

/**
 * One listener class serves several views; mode picks the action, and any mode above 4 falls to
 * the credit button branch.
 */
class EvreRexClickListener(private val fragment: AssistedEvreRexGenerateFragment, private val mode: Int) :
        View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // While a generation is loading, a tap only shows a dialog and never starts a
                // second one.
                if (fragment.viewModel.uiStateFlow.value.state == LoadState.Loading) {
                    val builder = MaterialAlertDialogBuilder(fragment.requireContext())
                    builder.setTitle(2132017357)
                    builder.setMessage(2132017355)
                    builder.setPositiveButton(fragment.getString(2132017356), null)
                    builder.show()
                } else {
                    // With the edit field disabled, the tap opens prompt editing with index 1
                    // instead of generating.
                    if (fragment.binding!!.edit.isEnabled) {
                        fragment.analyticManager.logEvent(AnalyticsEvent.GenerateStudioEvreRexClick)
                        val viewModel: EvreRexGenerateViewModel = fragment.viewModel
                        // Generation needs a positive balance; otherwise a subscriber sees the
                        // OutOfCredits paywall and anyone else the GenerateButton paywall.
                        val isNoSubState =
                            viewModel.uiStateFlow.value.creditBalance > 0
                        val isNewSubState =
                            viewModel.uiStateFlow.value.hasActiveSub
                        if (isNoSubState) {
                            viewModel.generate()
                        } else if (isNewSubState) {
                            viewModel.sendEvent(Paywall(Placement.OutOfCredits))
                        } else {
                            viewModel.sendEvent(Paywall(Placement.GenerateButton))
                        }
                        // Every paywall path marks the generation pending; generate() clears the
                        // flag when it actually runs.
                        if (!isNoSubState) {
                            viewModel.pendingGeneration = true
                        }
                    } else {
                        fragment.onEditPromptClicked(1)
                    }
                }
            }

            1 -> {
                fragment.viewModel.randomizeExample()
            }

            2 -> {
                // Restores the prompt at selectedIndex, dropping edits; category must be non-null,
                // and null data stays null.
                fragment.viewModel._uiState.update {
                    it.copy(
                        data = it.data?.withPrompt(fragment.viewModel.category!!.prompts[fragment.viewModel.selectedIndex])
                    )
                }
            }

            3 -> {
                fragment.navigateBack()
            }

            4 -> {
                fragment.analyticManager.logEvent(AnalyticsEvent.SeeGuideClicked)
                val builder = MaterialAlertDialogBuilder(fragment.requireContext())
                builder.setTitle(2132017542)
                builder.setMessage(2132017540)
                builder.setPositiveButton(2132017541, null).show()
            }

            else -> {
                // Only a balance of exactly zero opens the paywall; any other value shows the
                // dialog.
                if (fragment.viewModel.uiStateFlow.value.creditBalance == 0) {
                    fragment.showPaywall(Placement.CreditButton)
                } else {
                    val builder = MaterialAlertDialogBuilder(fragment.requireContext()).setTitle(fragment.getString(2132017261))
                    builder.setMessage(fragment.getString(2132017258))
                    builder.setPositiveButton(fragment.getString(2132017260), null)
                    builder.show()
                }
            }
        }
    }
}
