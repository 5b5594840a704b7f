package app.hugging

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.imageload.GenerateResult
import app.imageload.ModerationViolationError
import app.imageload.Paywall
import app.state.ScreenStates
import com.google.android.material.snackbar.Snackbar
import com.callevel.videogen.R
import com.callevel.videogen.ui.studio.hugging.HuggingMakerFragment
import kotlinx.coroutines.flow.FlowCollector

// kind 0 collects ui states, any other kind collects one-off events
internal class HuggingEventCollector(
    private val kind: Int,
    private val fragment: HuggingMakerFragment,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // The cast throws if a kind 0 collector receives anything but HuggingUiState.
                val state = value as HuggingUiState
                // The generate click checks this enabled flag, so it has to follow every state.
                fragment.binding.generateButton.isEnabled = state.isGenerateEnabled
                fragment.render(ScreenStates.from(state))
            }

            else -> {
                // Values of any other type are ignored.
                when (value) {
                    is GenerateResult -> {
                        val videoId = value.videoId
                        // Navigation needs both success and a video id. A success without an id
                        // falls through to the snackbar.
                        if (value.isSucceeded && videoId != null) {
                            // Pops back to huggingMaker but keeps it on the stack, so going back
                            // from the conversation returns here.
                            val navOptions = navOptions(NavOptionsLambda.NAV_OPTIONS)
                            val navController = fragment.findNavController()
                            val bundle = Bundle()
                            bundle.putString("videoId", videoId)
                            navController.navigate(
                                R.id.action_huggingMaker_to_studioConversation,
                                bundle,
                                navOptions,
                            )
                        } else {
                            // The error message is appended in parentheses when there is one, e.g.
                            // "Couldn't start! (timeout)". Otherwise the text is shown bare.
                            Snackbar.make(
                                fragment.binding.rootLayout,
                                "Couldn't start!" + value.error?.message?.let { " ($it)" }.orEmpty(),
                                Snackbar.LENGTH_SHORT,
                            ).show()
                        }
                    }

                    is ModerationViolationError -> Unit
                    is Paywall -> fragment.showPaywall(value.placement)
                }
            }
        }
    }
}
