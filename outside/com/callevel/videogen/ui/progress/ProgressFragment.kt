package com.callevel.videogen.ui.progress

import android.Manifest
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import com.google.android.material.transition.MaterialContainerTransform
import dagger.hilt.android.AndroidEntryPoint
import databinding.ProgressBinding
import kotlinx.coroutines.launch
import progress.ProgressFragmentArgs
import screens.ScreenType
import util.areNotificationsEnabled
import util.setupFragment

@AndroidEntryPoint
class ProgressFragment : BaseFragment(ProgressBinding::inflate) {

    override val screen: ScreenType = ScreenType.GenerationInProgress

    private val args by navArgs<ProgressFragmentArgs>()

    private val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ::onNotificationPermissionResult
    )

    override fun applyWindowInsets(top: Int, bottom: Int) = with(requireBinding()) {
        root.updatePadding(top = root.paddingTop + top)
        enableNotificationButton.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin += bottom }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedElementEnterTransition = MaterialContainerTransform().apply {
            drawingViewId = android.R.id.content
            startViewId = View.NO_ID
            endViewId = View.NO_ID
            scrimColor = 0x52000000
            isElevationShadowEnabled = true
            startElevation = -1f
            endElevation = -1f
        }
        setupFragment(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(requireBinding()) {
            toolbar.setNavigationOnClickListener {
                cancelGeneration()
            }
            enableNotificationButton.setOnClickListener {
                requestNotificationPermission()
                updateNotificationButton()
            }
            updateNotificationButton()
            spinner.startAnimation(
                AlphaAnimation(0f, 1f).apply {
                    duration = 800
                    repeatCount = Animation.INFINITE
                    repeatMode = Animation.REVERSE
                    setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) = Unit
                        override fun onAnimationEnd(animation: Animation) = Unit
                        override fun onAnimationRepeat(animation: Animation) = Unit
                    })
                }
            )
        }
        viewLifecycleOwner.lifecycleScope.launch {
            mainViewModel.generationResult.collect { output ->
                showResultAndFinish(output)
            }
        }
        mainViewModel.onProgressShown(args.generationId)
    }

    private fun updateNotificationButton() {
        requireBinding().enableNotificationButton.isGone = areNotificationsEnabled(requireContext())
    }

    private fun onNotificationPermissionResult(isGranted: Boolean) = Unit

    private fun requestNotificationPermission() {
        notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }
}
