package com.callevel.videogen.ui.cropper

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import builders.ViewModelComponentBuilder
import com.google.android.material.chip.Chip
import component.ComponentOwner
import config.RemoteSettings
import crop.AspectRatio
import crop.AspectRatioItem
import crop.CropClickListener
import crop.CropCompleteListener
import databinding.ActivityCropBinding
import di.ActivityComponentImpl
import managers.ActivityComponentProvider
import state.SavedStateHolder
import viewmodel.ActivityEntryPoint
import viewmodel.ViewModelFactory
import java.util.Objects

class CropImageActivity : AppCompatActivity(), ComponentOwner {

   companion object {
      const val DEFAULT_ASPECT_RATIO_KEY_INDEX = 0
   }

   var savedStateHolder: SavedStateHolder? = null

   @Volatile
   var activityComponentManager: ActivityComponentProvider? = null

   lateinit var binding: ActivityCropBinding

   var selectedAspectRatio: AspectRatio? = null

   private val lock = Any()
   private var injected = false

   init {
      addOnContextAvailableListener {
         if (!injected) {
            injected = true
            generatedComponent()
         }
      }
   }

   val pickImageLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
      registerForActivityResult(ActivityResultContracts.PickVisualMedia(), CropCompleteListener(this))

   val cropCompleteListener = CropCompleteListener(this)

   override fun generatedComponent(): Any {
      return componentManager().generatedComponent()
   }

   override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
      val factory = super.getDefaultViewModelProviderFactory()
      val entryPoint = android.support.v4.media.session.b_2.e(this, ActivityEntryPoint::class.java) as ActivityEntryPoint
      val component = entryPoint as ActivityComponentImpl
      val viewModelKeys = component.viewModelKeys()
      val retainedComponent = component.activityRetainedComponent
      val singletonComponent = component.singletonComponent
      val componentBuilder = ViewModelComponentBuilder(singletonComponent, 6, retainedComponent)
      return ViewModelFactory(viewModelKeys, Objects.requireNonNull(factory), componentBuilder)
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      injectOnCreate(savedInstanceState)
      if (savedInstanceState != null) {
         savedInstanceState.clear()
         finish()
         return
      }
      binding = ActivityCropBinding.inflate(layoutInflater)
      setContentView(binding.root)
      binding.cropButton.setOnClickListener(CropClickListener(this, 0))
      val aspectRatioList = RemoteSettings.cropSettings.aspectRatios
      if (aspectRatioList.isEmpty()) {
         binding.aspectRatioGroup.visibility = View.GONE
         applyAspectRatio(AspectRatio.defaultRatio)
      } else {
         for (aspectRatio in aspectRatioList) {
            val chip = Chip(this, null, 2130968783)
            val item = aspectRatio as AspectRatioItem
            chip.text = item.label
            val isDefault = item.isDefault
            chip.isChecked = isDefault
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

   override fun onDestroy() {
      super.onDestroy()
      savedStateHolder?.extras = null
   }

   fun componentManager(): ActivityComponentProvider {
      if (activityComponentManager == null) {
         synchronized(lock) {
            if (activityComponentManager == null) {
               activityComponentManager = ActivityComponentProvider(this)
            }
         }
      }
      return activityComponentManager!!
   }

   fun injectOnCreate(bundle: Bundle?) {
      super.onCreate(bundle)
      if (application is ComponentOwner) {
         val holder = componentManager().savedStateHolder()
         savedStateHolder = holder
         if (holder.extras == null) {
            holder.extras = defaultViewModelCreationExtras
         }
      }
   }

   fun applyAspectRatio(aspectRatio: AspectRatio) {
      selectedAspectRatio = aspectRatio
      val item = aspectRatio as AspectRatioItem
      val overlay = binding.cropImageView.q!!
      overlay.aspectRatioX = item.ratioX
      overlay.aspectRatioY = item.ratioY
      overlay.setFixedAspectRatio(true)
   }
}
