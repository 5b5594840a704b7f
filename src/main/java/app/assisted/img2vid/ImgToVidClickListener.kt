package app.assisted.img2vid

import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import analytics.AnalyticsEvent
import app.imageload.Paywall
import app.paywall.Placement
import utils.UiUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.callevel.videogen.ui.studio.assisted.img2vid.AssistedImg2VidGenerateFragment

/**
 * action picks the behaviour: 0 generate, 1 random prompt, 2 clear prompt, 3 back, 4 info dialog,
 * 5 credit check, 6 pick image, any other value removes the image.
 */
class ImgToVidClickListener(
  private val fragment: AssistedImg2VidGenerateFragment,
  private val action: Int,
): View.OnClickListener {

  override fun onClick(view: View) {
    when (action) {
      0 -> {
        val binding = (fragment.binding)!!
        // When generate is disabled, the click focuses the prompt and opens the keyboard instead.
        if (binding.generateButton.isEnabled) {
          fragment.analyticManager.logEvent(
            AnalyticsEvent.GenerateStudioImg2VidClick
          )
          val viewModel = fragment.viewModel
          val hasActiveSub = viewModel.uiState.value.hasActiveSub
          // Any positive balance allows generating, even without a subscription. The subscription
          // only chooses which paywall placement is sent.
          val hasCredits = (viewModel.uiStateFlow.value.creditBalance > 0)

          if (hasCredits) {
            viewModel.generate()
          } else if (hasActiveSub) {
            viewModel.sendEvent(Paywall(Placement.OutOfCredits))
          } else {
            viewModel.sendEvent(Paywall(Placement.GenerateButton))
          }
          if (!hasCredits) {
            viewModel.initialLoadDone = true
          }
        } else {
          (binding.promptInput).requestFocus()
          UiUtils.showKeyboard(fragment.binding!!.promptInput)
        }
      }

      1 -> {
        (fragment.binding)!!.promptInput.setText(
          ((fragment.viewModel.category))?.prompts
            ?.random()
        )
      }

      2 -> {
        (fragment.binding)!!.promptInput.setText(null)
      }

      3 -> {
        fragment.navigateBack()
      }

      4 -> {
        MaterialAlertDialogBuilder(fragment.requireContext())
          .setTitle(0x7f1400f8)
          .setMessage(0x7f1400f6)
          .setPositiveButton(0x7f1400f7, (null as DialogInterface.OnClickListener?))
          .show()
      }

      5 -> {
        // Only a balance of exactly zero opens the paywall; any other value shows the dialog.
        if ((fragment.viewModel.uiStateFlow.value.creditBalance == 0)) {
          fragment.showPaywall(Placement.CreditButton)
        } else {
          MaterialAlertDialogBuilder(fragment.requireContext())
            .setTitle(fragment.getString(0x7f14006d))
            .setMessage(fragment.getString(0x7f14006a))
            .setPositiveButton(
              fragment.getString(0x7f14006c),
              (null as DialogInterface.OnClickListener?)
            )
            .show()
        }
      }

      6 -> {
        fragment.analyticManager.logEvent(
          AnalyticsEvent.StudioImg2VidAddImageClick
        )
        fragment.imagePicker.launch(
          PickVisualMediaRequest(
            ActivityResultContracts.PickVisualMedia.ImageOnly
          )
        )
      }

      else -> {
        // Clears both the preview and the stored URI, then shows the placeholder again and hides
        // the remove button.
        fragment.binding!!.imagePreview.setImageDrawable(null as Drawable?)
        fragment.viewModel.setImageUri(null)
        fragment.binding!!.imagePlaceholder.setVisibility(View.VISIBLE)
        fragment.binding!!.removeImageButton.setVisibility(View.GONE)
      }
    }
  }
}
