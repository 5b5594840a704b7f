package app.hugging

import android.content.Intent
import android.view.View
import androidx.lifecycle.viewModelScope
import app.base.LoadState
import crop.AspectRatio
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.imageload.Paywall
import app.paywall.Placement
import com.callevel.videogen.ui.cropper.CropImageActivity
import com.callevel.videogen.ui.studio.hugging.HuggingMakerFragment
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// kind 0/1 pick the first/second image, 2 generates, any other kind closes the screen
class MakerClickListener(
    private val kind: Int,
    private val fragment: HuggingMakerFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val maker = fragment
                val intent = Intent(maker.requireActivity(), CropImageActivity::class.java)
                // Both pickers open the cropper at the default ratio. Each result returns through
                // its own launcher.
                intent.putExtra("ASPECT_RATIO_ARGUMENT_KEY", AspectRatio.defaultRatio)
                maker.pickMediaLauncher.launch(intent)
            }

            1 -> {
                val maker = fragment
                val intent = Intent(maker.requireActivity(), CropImageActivity::class.java)
                intent.putExtra("ASPECT_RATIO_ARGUMENT_KEY", AspectRatio.defaultRatio)
                maker.pickFileLauncher.launch(intent)
            }

            2 -> {
                val maker = fragment
                // While a generation is loading, a dialog is shown instead of starting another
                // one.
                if (maker.viewModel.uiState.value.state == LoadState.Loading) {
                    val builder = MaterialAlertDialogBuilder(maker.requireContext())
                    builder.setTitle(2132017357)
                    builder.setMessage(2132017355)
                    builder.setPositiveButton(maker.getString(2132017356), null)
                    builder.show()
                    return
                }
                // This flag mirrors isGenerateEnabled from the last rendered state.
                if (!maker.binding.generateButton.isEnabled) return
                val vm = maker.viewModel
                val hasActiveSub = vm.mutableUiState.value.hasActiveSub
                // A positive balance generates. Otherwise the paywall placement is OutOfCredits
                // with an active subscription and GenerateButton without one.
                if (vm.uiState.value.creditBalance > 0) {
                    // Loading is set synchronously, before the coroutine starts.
                    vm.mutableUiState.update { it.copy(state = LoadState.Loading) }
                    vm.viewModelScope.launch { vm.generate() }
                } else if (hasActiveSub) {
                    val event = Paywall(Placement.OutOfCredits)
                    vm.viewModelScope.launch { vm.sendEvent(event) }
                } else {
                    val event = Paywall(Placement.GenerateButton)
                    vm.viewModelScope.launch { vm.sendEvent(event) }
                }
            }

            else -> {
                fragment.onCloseClicked()
            }
        }
    }
}
