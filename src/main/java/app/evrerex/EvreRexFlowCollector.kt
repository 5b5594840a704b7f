package app.evrerex

import android.content.DialogInterface
import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.base.LoadState
import app.base.isLoaded
import app.base.isLoading
import app.imageload.AuthApi
import app.imageload.GenerateResult
import app.imageload.ModerationViolationError
import app.imageload.Paywall
import com.callevel.videogen.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.callevel.videogen.ui.studio.assisted.evrerex.AssistedEvreRexGenerateFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Mode 0 collects AssistedGenerateUiState, any other mode collects AuthApi events; a value of the
 * other type throws ClassCastException.
 */
class EvreRexFlowCollector(private val fragment: AssistedEvreRexGenerateFragment, private val mode: Int) :
    FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        when (mode) {
            0 -> {
                val uiState: AssistedGenerateUiState = value as AssistedGenerateUiState
                // An Initial state picks a random example, which moves the state on to Success or
                // Error.
                if (uiState.state == LoadState.Initial) {
                    fragment.viewModel.randomizeExample()
                }
                val switchLambda = fragment::showPrompt
                // Prompt and credit label refresh only in a loaded state, while the loading
                // indicator follows every emission.
                if (isLoaded(uiState)) {
                    val uiData = uiState.data
                    if (uiData != null) {
                        switchLambda(uiData)
                    }
                }
                if (isLoaded(uiState)) {
                    fragment.binding!!.button.text = uiState.creditBalance.toString()
                }
                fragment.setLoading(isLoading(uiState))
            }

            else -> {
                val event: AuthApi = value as AuthApi

                if (event is GenerateResult) {
                    val result: GenerateResult = event
                    // Navigation needs both the success flag and a video id; any other result
                    // shows a snackbar.
                    if (result.isSucceeded && result.videoId != null) {
                        val bundle = Bundle()
                        bundle.putString("videoId", result.videoId)
                        fragment.findNavController()
                            .navigate(R.id.action_text_generate_fragment_to_result_fragment, bundle)
                    } else {
                        val binding = fragment.binding!!
                        // A present error message is appended in parentheses, e.g. "Couldn't
                        // start! (timeout)".
                        Snackbar.make(
                            binding.root,
                            "Couldn't start!" + result.error?.message?.let { " ($it)" }.orEmpty(),
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                } else if (event is Paywall) {
                    fragment.showPaywall(event.placement)
                } else if (event is ModerationViolationError) {
                    val error = event.error
                    val builder = MaterialAlertDialogBuilder(fragment.requireContext())
                    builder.setTitle(2132017477)
                    // A missing property name is shown as "Unknown".
                    builder.setMessage(fragment.getString(2132017474, error.propertyName ?: "Unknown"))
                    builder.setPositiveButton(fragment.getString(2132017476), null)
                    // "Contact support" leads to Settings
                    val listener = DialogInterface.OnClickListener { _, _ ->
                        fragment.findNavController().navigate(R.id.action_evrerex_generate_to_evrerex_settings)
                    }
                    builder.setNegativeButton(2132017475, listener)
                    builder.show()
                }
            }
        }
    }
}
