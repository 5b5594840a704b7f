package app.assisted.img2vid

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.imageload.GenerateEffect
import app.imageload.GenerateResult
import app.imageload.ModerationViolationError
import app.imageload.Paywall
import app.layout.FragmentImg2vidGenerateBinding
import com.callevel.videogen.R
import com.google.android.material.snackbar.Snackbar
import app.state.StateChecks
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.callevel.videogen.ui.studio.assisted.img2vid.AssistedImg2VidGenerateFragment
import app.base.LoadState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * One collector type serves two flows. Kind 0 takes ui states; any other kind takes one-off
 * GenerateEffect values.
 */
class Img2VidEventHandler(
  private val fragment: AssistedImg2VidGenerateFragment,
  private val kind: Int,
) : FlowCollector<Any> {

  override suspend fun emit(value: Any) {
    when (kind) {
      0 -> {
        // If the flow does not match kind, this cast throws ClassCastException.
        val uiState = value as AssistedImg2VidUiState

        // A finished state is written back into the view model as Success before the event is
        // handled.
        if (StateChecks.isFinished(uiState)) {
          fragment.viewModel.uiState.update { it.copy(state = LoadState.Success) }
        }

        if (StateChecks.isShowingInput(uiState)) {
          val binding = fragment.binding!! as FragmentImg2vidGenerateBinding
          // Generate stays disabled until an image is chosen; a prompt alone never enables it.
          binding.generateButton.isEnabled = uiState.data.imageUri != null
          (fragment.binding!! as FragmentImg2vidGenerateBinding).creditText.text = uiState.creditBalance.toString()
        }

        fragment.handleEvent(StateChecks.toEvent(uiState))
      }
      else -> {
        val event = value as GenerateEffect

        val message: String? = null

        when (event) {
          is GenerateResult -> {
            val videoId = event.videoId
            // Navigation needs both success and a video ID. Success without an ID falls through to
            // the snackbar.
            if (event.isSucceeded && videoId != null) {
              fragment.findNavController().navigate(
                0x7f0a005a, Bundle().apply { putString("videoId", videoId) }
              )
            } else {
              val binding = fragment.binding!! as FragmentImg2vidGenerateBinding
              // Gives "Couldn't start! (reason)" when the error has a message, otherwise just
              // "Couldn't start!".
              val text = "Couldn't start!" + (event.error?.message ?: message)?.let { " ($it)" }.orEmpty()
              Snackbar.make(binding.root, text, Snackbar.LENGTH_SHORT).show()
            }
          }
          is Paywall -> fragment.showPaywall(event.placement)
          is ModerationViolationError -> {
            // A missing property name is shown as "Unknown".
            val error = event.error
            MaterialAlertDialogBuilder(fragment.requireContext())
              .setTitle(2132017477)
              .setMessage(
                fragment.getString(2132017474, "${error.propertyName ?: "Unknown"}")
              )
              .setPositiveButton(2132017476, null)
              // "Contact support" leads to Settings
              .setNegativeButton(2132017475) { _, _ ->
                fragment.findNavController().navigate(R.id.action_img2vid_generate_to_img2vid_settings)
              }
              .show()
          }
        }
      }
    }
  }
}
