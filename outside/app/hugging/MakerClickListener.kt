package app.hugging

import android.content.Intent
import android.view.View
import androidx.lifecycle.viewModelScope
import app.base.LoadState
import app.cropper.AspectRatio
import app.dialog.InfoDialogBuilder
import app.imageload.Paywall
import app.paywall.PaywallPlacement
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
                intent.putExtra("ASPECT_RATIO_ARGUMENT_KEY", AspectRatio.DEFAULT)
                maker.pickMediaLauncher.launch(intent)
            }

            1 -> {
                val maker = fragment
                val intent = Intent(maker.requireActivity(), CropImageActivity::class.java)
                intent.putExtra("ASPECT_RATIO_ARGUMENT_KEY", AspectRatio.DEFAULT)
                maker.pickFileLauncher.launch(intent)
            }

            2 -> {
                val maker = fragment
                if (maker.sharedViewModel.generation.pendingRequest != null) {
                    val builder = InfoDialogBuilder(maker.requireContext())
                    builder.setTitle(2132017357)
                    builder.setMessage(2132017355)
                    builder.setButtonText(maker.getString(2132017356))
                    builder.show()
                    return
                }
                if (!maker.binding.generateButton.isEnabled) return
                val vm = maker.viewModel
                val hasActiveSub = vm.mutableUiState.value.hasActiveSub
                if (vm.uiState.value.creditBalance > 0) {
                    vm.mutableUiState.update { it.copy(state = LoadState.Loading) }
                    vm.viewModelScope.launch { vm.generate() }
                } else if (hasActiveSub) {
                    val event = Paywall(PaywallPlacement.OutOfCredits)
                    vm.viewModelScope.launch { vm.sendEvent(event) }
                } else {
                    val event = Paywall(PaywallPlacement.GenerateButton)
                    vm.viewModelScope.launch { vm.sendEvent(event) }
                }
            }

            else -> {
                fragment.onCloseClicked()
            }
        }
    }
}
