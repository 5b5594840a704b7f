package generate

import android.content.Intent
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.imageload.Paywall
import app.imageload.loadImage
import app.models.GenerateMode
import app.paywall.Placement
import com.callevel.videogen.R
import com.callevel.videogen.ui.cropper.CropImageActivity
import com.callevel.videogen.ui.generate.GenerateFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.launch
import org.json.JSONArray

/**
 * Home's buttons: 0 text-to-video tab, 1 prompt builder, 2 remove the image, 3 pick and crop an image,
 * 4 generate, 5 clear the prompt, 6 an idea for a prompt, 7 history, 8 settings, 9 image-to-video tab.
 */
class GenerateClickListener(private val fragment: GenerateFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val viewModel = fragment.viewModel
        val binding = fragment.binding
        when (kind) {
            0 -> viewModel.setMode(GenerateMode.TEXT_TO_VIDEO)
            1 -> fragment.findNavController().navigate(R.id.promptBuilderBottomSheetFragment)
            2 -> fragment.resetInput()
            3 -> fragment.cropLauncher.launch(Intent(fragment.requireContext(), CropImageActivity::class.java))
            4 -> {
                if (binding.generateButton.isEnabled) {
                    val hasActiveSub = viewModel.uiState.value.hasActiveSub
                    val hasCredits = viewModel.uiState.value.creditBalance > 0
                    if (hasCredits) {
                        viewModel.viewModelScope.launch { viewModel.loadImage() }
                    } else if (hasActiveSub) {
                        viewModel.sendEvent(Paywall(Placement.OutOfCredits))
                    } else {
                        viewModel.sendEvent(Paywall(Placement.GenerateButton))
                    }
                    viewModel.retryAfterPurchase = !hasCredits
                } else {
                    fragment.focusEditText()
                }
            }
            5 -> binding.editText.setText(null)
            6 -> {
                val ideas = JSONArray(FirebaseRemoteConfig.getInstance().getString("inspirePrompts").ifEmpty { "[]" })
                if (ideas.length() > 0) binding.editText.setText(ideas.getString((0 until ideas.length()).random()))
            }
            7 -> fragment.findNavController().navigate(R.id.historyFragment)
            8 -> fragment.findNavController().navigate(R.id.main_navigation_settings)
            9 -> viewModel.setMode(GenerateMode.IMAGE_TO_VIDEO)
        }
    }
}
