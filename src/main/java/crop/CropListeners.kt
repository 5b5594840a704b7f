package crop

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultCallback
import com.callevel.videogen.ui.cropper.CropImageActivity
import com.canhub.cropper.CropImageView
import com.google.android.material.chip.ChipGroup
import config.RemoteSettings

/** The picked image goes into the cropper, a finished crop is the activity's result, a chip sets the ratio. */
class CropCompleteListener(private val activity: CropImageActivity) :
    ActivityResultCallback<Uri?>, CropImageView.OnCropImageCompleteListener, ChipGroup.OnCheckedStateChangeListener {

    override fun onActivityResult(result: Uri?) {
        if (result == null) activity.finish() else activity.binding.cropImageView.setImageUriAsync(result)
    }

    override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
        if (!result.isSuccessful) return
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("CROP_IMAGE_RESULT_KEY", result.uriContent.toString()))
        activity.finish()
    }

    override fun onCheckedChanged(group: ChipGroup, checkedIds: MutableList<Int>) {
        val index = checkedIds.firstOrNull()?.let { id -> group.indexOfChild(group.findViewById(id)) } ?: return
        RemoteSettings.cropSettings.aspectRatios.getOrNull(index)?.let(activity::applyAspectRatio)
    }
}

// Kind 0: the crop button crops the image
class CropClickListener(private val activity: CropImageActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.binding.cropImageView.croppedImageAsync()
    }
}
