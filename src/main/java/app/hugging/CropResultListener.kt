package app.hugging

import android.app.Activity
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.bumptech.glide.Glide
import com.callevel.videogen.ui.studio.hugging.HuggingMakerFragment

// kind 0 handles the first cropped image, any other kind the second one
class CropResultListener(
    private val kind: Int,
    private val fragment: HuggingMakerFragment,
) : ActivityResultCallback<ActivityResult> {
    /**
     * A result other than RESULT_OK, missing data or a missing cropped path leaves the screen
     * unchanged.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                val maker = fragment
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data ?: return
                    val croppedPath = data.getStringExtra("CROP_IMAGE_RESULT_KEY") ?: return
                    // The pick button is hidden only after a cropped path has arrived.
                    maker.binding.firstPickButton.visibility = View.GONE
                    val uri = Uri.parse(croppedPath)
                    Glide.with(maker).load(uri).centerCrop().into(maker.binding.firstImage)
                    // The uri is stored before refreshState, so the refresh sees the new image.
                    maker.viewModel.firstImageUri = uri
                    maker.viewModel.refreshState()
                }
            }

            else -> {
                val maker = fragment
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data ?: return
                    val croppedPath = data.getStringExtra("CROP_IMAGE_RESULT_KEY") ?: return
                    maker.binding.secondPickButton.visibility = View.GONE
                    val uri = Uri.parse(croppedPath)
                    Glide.with(maker).load(uri).centerCrop().into(maker.binding.secondImage)
                    maker.viewModel.secondImageUri = uri
                    maker.viewModel.refreshState()
                }
            }
        }
    }
}
