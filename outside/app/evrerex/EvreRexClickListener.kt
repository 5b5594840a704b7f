package app.evrerex

import android.view.View
import app.analytics.AnalyticsEvent
import app.imageload.Paywall
import app.paywall.PaywallPlacement
import com.callevel.videogen.ui.studio.assisted.evrerex.AssistedEvreRexGenerateFragment
import kotlinx.coroutines.flow.update

class EvreRexClickListener(private val fragment: AssistedEvreRexGenerateFragment, private val mode: Int) :
        View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                if (fragment.eventLogger.uiState.error != null) {
                    val builder = T4.b_2(fragment.requireContext())
                    builder.g(2132017357)
                    builder.b(2132017355)
                    builder.e(fragment.getString(2132017356))
                    builder.a()
                } else {
                    if (fragment.binding!!.edit.isEnabled) {
                        fragment.eventLogger.log(AnalyticsEvent.GenerateStudioEvreRexClick)
                        val viewModel: EvreRexGenerateViewModel = fragment.viewModel
                        val isNoSubState =
                            viewModel.uiStateFlow.value.creditBalance > 0
                        val isNewSubState =
                            viewModel.uiStateFlow.value.hasActiveSub
                        if (isNoSubState) {
                            viewModel.generate()
                        } else if (isNewSubState) {
                            viewModel.sendEvent(Paywall(PaywallPlacement.OutOfCredits))
                        } else {
                            viewModel.sendEvent(Paywall(PaywallPlacement.GenerateButton))
                        }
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
                fragment.eventLogger.log(AnalyticsEvent.SeeGuideClicked)
                val builder = T4.b_2(fragment.requireContext())
                builder.g(2132017542)
                builder.b(2132017540)
                builder.d(2132017541, null).a()
            }

            else -> {
                if (fragment.viewModel.uiStateFlow.value.creditBalance == 0) {
                    fragment.showPaywall(PaywallPlacement.CreditButton)
                } else {
                    val builder = T4.b_2(fragment.requireContext()).f(fragment.getString(2132017261))
                    builder.a_3.f = fragment.getString(2132017258)
                    builder.e(fragment.getString(2132017260))
                    builder.a()
                }
            }
        }
    }
}
