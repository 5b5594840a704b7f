package callbacks

import android.app.Activity
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.imageload.PromptBuilderViewModel
import com.bumptech.glide.Glide
import com.callevel.videogen.ui.generate.GenerateFragment

// Kind 11: the image cropped for Home's image to video is shown and kept
class ResultCallback(private val kind: Int, private val fragment: GenerateFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val data = result.data ?: return
        val croppedPath = data.getStringExtra("CROP_IMAGE_RESULT_KEY") ?: return
        val uri = Uri.parse(croppedPath)
        val binding = fragment.binding
        Glide.with(fragment).load(uri).into(binding.uploadImage)
        binding.removeImageButton.visibility = View.VISIBLE
        val viewModel = fragment.viewModel
        viewModel.imageUri = uri
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        fragment.requireContext().contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        viewModel.imageSource = PromptBuilderViewModel.ImageSource(bounds.outWidth.toFloat(), bounds.outHeight.toFloat())
        viewModel.updateGenerateEnabled(uri)
    }
}
