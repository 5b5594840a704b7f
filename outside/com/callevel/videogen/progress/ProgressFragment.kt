package com.callevel.videogen.progress

import android.Manifest
import android.content.Intent
import android.provider.Settings
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs

import base.BaseFragment

import dagger.hilt.android.AndroidEntryPoint

import databinding.FragmentProgressBinding

import kotlinx.coroutines.launch

import notification.NotificationUtils

import state.GenerationState

/**
 * Shows the generation progress of the video passed in the navigation
 * arguments and offers to enable notifications while it runs.
 */
@AndroidEntryPoint
class ProgressFragment : BaseFragment<FragmentProgressBinding>(FragmentProgressBinding::inflate) {

    private val viewModel: ProgressViewModel by viewModels()
    private val navArgs: ProgressFragmentArgs by navArgs()

    /** This screen is always in the in-progress state. */
    override val generationState: GenerationState = GenerationState.GenerationInProgress

    private val notificationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) {
            updateNotificationButton()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NotificationUtils.setUp(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateNotificationButton()

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { progress ->
                    binding!!.progressBar.progress = progress.percent.coerceAtLeast(0)
                }
            }
        }

        // Generation only starts once per ViewModel.
        viewModel.start(navArgs.videoId)
    }

    private fun updateNotificationButton() {
        val granted = NotificationUtils.areNotificationsEnabled(requireContext())
        binding!!.enableNotifButton.visibility = if (granted) View.GONE else View.VISIBLE
        binding!!.enableNotifButton.setOnClickListener {
            // POST_NOTIFICATIONS is runtime-only from API 33.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                // Before API 33 notifications are turned on in the app's settings
                startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName))
            }
        }
    }
}
