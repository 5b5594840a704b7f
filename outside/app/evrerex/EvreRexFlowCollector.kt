package app.evrerex

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.imageload.AuthApi
import app.imageload.GenerateResult
import app.imageload.ModerationViolationError
import app.imageload.Paywall
import com.callevel.videogen.R
import com.callevel.videogen.ui.studio.assisted.evrerex.AssistedEvreRexGenerateFragment
import kotlinx.coroutines.flow.FlowCollector

class EvreRexFlowCollector(private val fragment: AssistedEvreRexGenerateFragment, private val mode: Int) :
    FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        when (mode) {
            0 -> {
                val uiState: AssistedGenerateUiState = value as AssistedGenerateUiState
                if (isSuccess(uiState)) {
                    fragment.viewModel.randomizeExample()
                }
                val switchLambda = SwitchLambda(9, fragment)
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
                    if (result.isSucceeded && result.videoId != null) {
                        val bundle = Bundle()
                        bundle.putString("videoId", result.videoId)
                        fragment.findNavController()
                            .navigate(R.id.action_text_generate_fragment_to_result_fragment, bundle)
                    } else {
                        val binding = fragment.binding!!
                        h5.h_2.h(
                            binding.root,
                            "Couldn't start! (" + result.error?.message + ")"
                        ).i()
                    }
                } else if (event is Paywall) {
                    fragment.showPaywall(event.placement)
                } else if (event is ModerationViolationError) {
                    val error = event.error
                    val builder = T4.b_2(fragment.requireContext())
                    builder.g(2132017477)
                    builder.b(2132017474)
                    builder.e(fragment.getString(2132017476))
                    val listener = DialogClickListener(3, fragment)
                    val params = builder.a_3
                    params.k = params.a.getText(2132017475)
                    params.l = listener
                    builder.a()
                }
            }
        }
    }
}
