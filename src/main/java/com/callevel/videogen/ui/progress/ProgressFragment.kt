package com.callevel.videogen.ui.progress

import analytics.ScreenType
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.base.BaseFragment
import app.layout.FragmentProgressBinding
import com.google.android.material.transition.MaterialContainerTransform
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import notifications.NotificationPermissions
import progress.ProgressBindingInflater
import progress.ProgressClickHandler
import progress.ProgressFragmentArgs
import progress.ProgressStateCollector
import progress.ProgressViewModel

@AndroidEntryPoint(BaseFragment::class)
class ProgressFragment : Hilt_ProgressFragment<FragmentProgressBinding>(ProgressBindingInflater) {

    override val screenType: ScreenType = ScreenType.GenerationInProgress

    private val args by navArgs<ProgressFragmentArgs>()

    val viewModel: ProgressViewModel by viewModels()

    /**
     * Registered as a property so it exists before the fragment reaches CREATED, as the result API
     * requires.
     */
    val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ::onNotificationPermissionResult
    )

    override fun onInsetsChanged(top: Int, bottom: Int) = with(binding) {
        // The inset is added on top of the layout's own padding.
        root.updatePadding(top = root.paddingTop + top)
        enableNotificationButton.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin += bottom }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedElementEnterTransition = MaterialContainerTransform().apply {
            drawingViewId = android.R.id.content
            startViewId = View.NO_ID
            endViewId = View.NO_ID
            // The alpha byte 0x52 is 82 of 255, about 32% black.
            scrimColor = 0x52000000
            isElevationShadowEnabled = true
            startElevation = -1f
            endElevation = -1f
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.setNavigationOnClickListener(ProgressClickHandler(this@ProgressFragment, 0))
            enableNotificationButton.setOnClickListener(ProgressClickHandler(this@ProgressFragment, 1))
            // Hidden when notifications are already enabled; checked again after the permission
            // result.
            updateNotificationButton()
            statusText.startAnimation(
                AlphaAnimation(0f, 1f).apply {
                    // Fades in over 800 ms and back out, so one full pulse takes 1.6 s.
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
        // Runs in the view's scope, so state updates stop when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { ProgressStateCollector(this@ProgressFragment) }
    }

    private fun updateNotificationButton() {
        binding.enableNotificationButton.isGone = NotificationPermissions.areEnabled(requireContext())
    }

    private fun onNotificationPermissionResult(isGranted: Boolean) = updateNotificationButton()
}
