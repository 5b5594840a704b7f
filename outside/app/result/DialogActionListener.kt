package app.result

import android.content.DialogInterface
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.callevel.videogen.R
import com.callevel.videogen.ui.generate.GenerateFragment
import com.callevel.videogen.ui.result.ResultFragment
import com.callevel.videogen.ui.studio.assisted.img2vid.AssistedImg2VidGenerateFragment
import com.callevel.videogen.ui.studio.assisted.evrerex.AssistedEvreRexGenerateFragment
import crop.CropSource
import dialogs.BaseDialogFragment
import kotlinx.coroutines.launch

// Shared click listener for several dialogs; kind selects the screen and its action.
class DialogActionListener(val kind: Int, val target: Any) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // kind must match the type of target: 0 ResultFragment, 1 BaseDialogFragment, 2 and 3 the
        // assisted generate fragments, 4 a (CropSource) -> Unit, anything else GenerateFragment; a
        // mismatch throws ClassCastException.
        when (kind) {
            0 -> {
                val viewModel = (target as ResultFragment).viewModel
                // Runs in viewModelScope, so closing the dialog does not cancel the deletion.
                viewModel.viewModelScope.launch { viewModel.deleteVideo() }
            }
            1 -> {
                val df = target as BaseDialogFragment
                // The content view is replaced first and pendingState applied after, so the state
                // lands on the new views.
                val view = df.createContentView(false)
                df.dialog?.setContentView(view)
                val state = df.pendingState
                if (state != null) df.applyState(state)
            }
            2 -> (target as AssistedImg2VidGenerateFragment).findNavController()
                .navigate(ActionOnlyNavDirections(R.id.action_img2vid_generate_to_img2vid_settings))
            3 -> (target as AssistedEvreRexGenerateFragment).findNavController()
                .navigate(ActionOnlyNavDirections(R.id.action_evrerex_generate_to_evrerex_settings))
            // Only which == 0 picks CAMERA; every other item or button index gives GALLERY.
            4 -> (target as (CropSource) -> Unit)(
                if (which == 0) CropSource.CAMERA else CropSource.GALLERY
            )
            else -> (target as GenerateFragment).findNavController().navigate(
                R.id.main_navigation_settings,
                Bundle(),
                null
            )
        }
    }
}
