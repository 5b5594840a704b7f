package com.callevel.videogen.ui.cropper

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.layout.ActivityCropBinding
import com.google.android.material.chip.Chip
import config.RemoteSettings
import crop.AspectRatio
import crop.AspectRatioItem
import crop.CropClickListener
import crop.CropCompleteListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class CropImageActivity : Hilt_CropImageActivity() {

   companion object {
      const val DEFAULT_ASPECT_RATIO_KEY_INDEX = 0
   }

   lateinit var binding: ActivityCropBinding

   var selectedAspectRatio: AspectRatio? = null

   /**
    * Registered in the property initializer, before the activity is started, as the result API
    * requires.
    */
   val pickImageLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
      registerForActivityResult(ActivityResultContracts.PickVisualMedia(), CropCompleteListener(this))

   val cropCompleteListener = CropCompleteListener(this)

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // A recreated activity is closed rather than restored. Returning here leaves binding
      // uninitialized, so nothing below may run.
      if (savedInstanceState != null) {
         savedInstanceState.clear()
         finish()
         return
      }
      binding = ActivityCropBinding.inflate(layoutInflater)
      setContentView(binding.root)
      binding.cropButton.setOnClickListener(CropClickListener(this, 0))
      val aspectRatioList = RemoteSettings.cropSettings.aspectRatios
      // With no configured ratios the chip row is hidden and the default ratio applies.
      if (aspectRatioList.isEmpty()) {
         binding.aspectRatioGroup.visibility = View.GONE
         applyAspectRatio(AspectRatio.defaultRatio)
      } else {
         for (aspectRatio in aspectRatioList) {
            val chip = Chip(this, null, com.google.android.material.R.attr.chipStyle)
            val item = aspectRatio as AspectRatioItem
            chip.text = item.label
            val isDefault = item.isDefault
            chip.isChecked = isDefault
            // Every chip flagged default applies its ratio, so the last such chip wins. If none is
            // flagged, no ratio is set here.
            if (isDefault) {
               applyAspectRatio(aspectRatio)
            }
            binding.aspectRatioGroup.addView(chip)
         }
      }
      val intentAspectRatio: AspectRatio? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
         intent.getSerializableExtra("ASPECT_RATIO_ARGUMENT_KEY", AspectRatio::class.java)
      } else {
         @Suppress("DEPRECATION")
         intent.getSerializableExtra("ASPECT_RATIO_ARGUMENT_KEY") as? AspectRatio
      }
      val cropSettings = RemoteSettings.cropSettings
      // An intent ratio outranks a fixed setting. Either one overrides the chip default applied
      // above and hides the chips. With neither, that chip default stays.
      when {
         intentAspectRatio != null -> {
            binding.aspectRatioGroup.visibility = View.GONE
            applyAspectRatio(intentAspectRatio)
         }
         cropSettings.isAspectRatioFixed -> {
            binding.aspectRatioGroup.visibility = View.GONE
            applyAspectRatio(cropSettings.fixedAspectRatio)
         }
      }
      binding.cropImageView.setOnCropImageCompleteListener(cropCompleteListener)
      binding.aspectRatioGroup.setOnCheckedStateChangeListener(CropCompleteListener(this))
      pickImageLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
   }

   /**
    * Needs binding set. A ratio that is not an AspectRatioItem throws ClassCastException.
    */
   fun applyAspectRatio(aspectRatio: AspectRatio) {
      selectedAspectRatio = aspectRatio
      val item = aspectRatio as AspectRatioItem
      binding.cropImageView.setAspectRatio(item.ratioX, item.ratioY)
      binding.cropImageView.setFixedAspectRatio(true)
   }
}
