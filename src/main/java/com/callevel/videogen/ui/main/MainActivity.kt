package com.callevel.videogen.ui.main

import analytics.AnalyticManager
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import app.layout.ActivityMainBinding
import base.HostActivity
import com.google.android.material.navigation.NavigationBarView
import com.callevel.videogen.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity(), HostActivity {

    val mainViewModel: MainViewModel by viewModels()

    lateinit var binding: ActivityMainBinding

    override fun showLoading(show: Boolean) {
        binding.loadingProgressIndicator.isVisible = show
        binding.progressOverlay.isVisible = show
    }

    @Inject
    lateinit var analyticManager: AnalyticManager

    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        analyticManager.setUp(this)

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
    }

    companion object {
        val bottomNavItemIds = listOf(
            R.id.mainFragment
        )
    }
}
