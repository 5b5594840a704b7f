package com.callevel.videogen.main

import analytics.AnalyticManager
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import base.ViewVisibilityLoadingActivity
import com.google.android.material.navigation.NavigationBarView
import com.callevel.videogen.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityMainBinding
import helper.AppHelper
import javax.inject.Inject
import kotlinx.coroutines.launch
import push.PaywallPush
import push.PushNotification
import push.VideoPush
import result.OnResultListener
import result.Result

@AndroidEntryPoint
class MainActivity : ViewVisibilityLoadingActivity<ActivityMainBinding>(),
    OnResultListener<Result> {

    val mainViewModel: MainViewModel by viewModels()

    lateinit var binding: ActivityMainBinding

    override fun onLoading(isLoading: Boolean) {
        binding.loadingProgressIndicator.isVisible = isLoading
        binding.progressOverlay.isVisible = isLoading
    }

    lateinit var appHelper: AppHelper

    @Inject
    lateinit var analyticManager: AnalyticManager

    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        appHelper = AppHelper(this, this)

        analyticManager.setUp {
        }

        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            windowInsets
        }

        binding.bottomNavigationBar.apply {
            val navController =
                (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

            setupWithNavController(navController)
        }

        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.addOnDestinationChangedListener { _, destination, _ ->
            binding.bottomNavigationBar.isVisible = destination.id in bottomNavItemIds
        }

        val reselectListener = NavigationBarView.OnItemReselectedListener {
        }
        binding.bottomNavigationBar.setOnItemReselectedListener(reselectListener)

        val videoId = intent.extras?.getString("videoId")
        val paywallPlacementId = intent.extras?.getString("paywallPlacementId")
        val data: kotlin.Result<PushNotification> = if (videoId != null) {
            kotlin.Result.success(VideoPush(videoId = videoId))
        } else if (paywallPlacementId != null) {
            kotlin.Result.success(PaywallPush(paywallPlacementId = paywallPlacementId))
        } else {
            kotlin.Result.failure(IllegalArgumentException("No parsable data found in push notification intent"))
        }

        data.onSuccess { push ->
            when (push) {
                is VideoPush -> mainViewModel.videoPush = push
                is PaywallPush -> {
                    mainViewModel.localDataSource.isProcessed = true
                    mainViewModel.paywallPush = push
                }
                else -> {}
            }
        }

        lifecycleScope.launch {
            mainViewModel.sendFirstResult()
        }
    }

    override fun onResult(result: Result) {
        // Results need no handling in this activity.
    }

    companion object {
        val singleTabIds = listOf(R.id.nav_settings)

        val bottomNavItemIds = listOf(
            R.id.landingFragment,
            R.id.settingsFragment,
            R.id.historyFragment,
            R.id.generateFragment,
            R.id.nav_settings,
            R.id.onboardingFragment,
            R.id.landingFragmentEntry,
            R.id.landingFragmentEntryModal,
            R.id.landingFragmentEntryEmpty,
            R.id.legalFragment
        )
    }
}
