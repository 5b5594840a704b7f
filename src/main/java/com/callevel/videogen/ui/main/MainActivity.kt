/*
 * Hosts the app's navigation and a floating generation status card. onCreate connects the bottom
 * bar to the nav host and hides the bar outside the top-level destinations. It stores launch
 * extras on MainViewModel and, while the activity is resumed, feeds ProgressRepository updates
 * into showGenerationStatus. That method picks the card's views, texts and blinking animation by
 * status ordinal, and it asks isStatusCardAllowed before showing the card. The destination
 * listener uses the same check to hide the card on the progress and result screens.
 */
package com.callevel.videogen.ui.main

import analytics.AnalyticManager
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import app.layout.ActivityMainBinding
import app.models.Progress
import app.progress.ProgressRepository
import base.HostActivity
import com.google.android.material.navigation.NavigationBarView
import com.callevel.videogen.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity(), HostActivity {

    /**
     * Created on first access and kept across configuration changes. onCreate writes the launch
     * links into it.
     */
    val mainViewModel: MainViewModel by viewModels()

    /**
     * Assigned in onCreate straight after super.onCreate, so showLoading or showGenerationStatus
     * called before that would throw UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainBinding

    /**
     * The indicator and the overlay are always switched together, so neither is ever shown without
     * the other.
     */
    override fun showLoading(show: Boolean) {
        binding.loadingProgressIndicator.isVisible = show
        binding.progressOverlay.isVisible = show
    }

    @Inject
    lateinit var analyticManager: AnalyticManager

    @Inject
    lateinit var progressRepository: ProgressRepository

    /**
     * Resolved on first use, which must come after setContentView has attached the nav host
     * fragment. Before that the cast of a missing fragment throws.
     */
    private val navController by lazy {
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    }

    // The generation status card shows while the user is away from the generation's own screens
    fun isStatusCardAllowed(destination: NavDestination?): Boolean =
        (destination ?: navController.currentDestination)?.id !in listOf(R.id.progressFragment, R.id.resultFragment)

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen has to run before super.onCreate, as the splash screen library
        // requires.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        analyticManager.setUp(this)

        // Draws edge to edge. The listener returns the insets unchanged, so the root adds no
        // padding and its children still receive the insets.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            windowInsets
        }

        binding.bottomNavigationBar.apply {
            val navController =
                (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

            // Tapping an item navigates to its destination, and the checked item follows the
            // current destination.
            setupWithNavController(navController)
        }

        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.addOnDestinationChangedListener { _, destination, _ ->
            binding.bottomNavigationBar.isVisible = destination.id in bottomNavItemIds
            // This only hides the card; it comes back only when showGenerationStatus next runs.
            // For example, entering resultFragment hides it, and returning to mainFragment leaves
            // it hidden until a new status arrives.
            if (!isStatusCardAllowed(destination)) binding.card.isVisible = false
        }

        // Having a reselect listener, even an empty one, means reselecting the current tab is not
        // delivered as a new selection, so no navigation happens.
        val reselectListener = NavigationBarView.OnItemReselectedListener {
        }
        binding.bottomNavigationBar.setOnItemReselectedListener(reselectListener)

        // What the app was opened with: a push for a video, or a home-screen shortcut; Home acts on it
        intent.extras?.getString("videoId")?.let { mainViewModel.videoLink = MainViewModel.Link(it) }
        // Only these two values set shortcutLink, with the page string kept as the link id. Any
        // other value, or no value, leaves it unchanged.
        when (val page = intent.extras?.getString("shortcut_page")) {
            "shortcut_offer" -> mainViewModel.shortcutLink = MainViewModel.ShortcutLink(MainViewModel.ShortcutType.Offer, page)
            "shortcut_help" -> mainViewModel.shortcutLink = MainViewModel.ShortcutLink(MainViewModel.ShortcutType.Help, page)
        }

        // Collection stops when the activity leaves RESUMED and restarts on resume, so the card is
        // never changed while the activity is paused.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                progressRepository.progressFlow.collect(::showGenerationStatus)
            }
        }
    }

    private fun showGenerationStatus(status: Progress) {
        val activity = this
        // Branches on the enum ordinal, so reordering that enum changes which branch runs.
        // Ordinals outside 0 to 6 change nothing.
        when (status.status.ordinal) {
            0, 1, 3, 5 -> {
                // Skips the rebuild while the progress layout is already on screen, so repeated
                // updates don't reset the views.
                if (activity.binding.card.visibility == View.VISIBLE &&
                    activity.binding.leadingView.visibility == View.VISIBLE) {
                    // Progress is already shown
                } else {
                    activity.binding.middleDetailView.visibility = View.GONE
                    activity.binding.leadingView.visibility = View.VISIBLE
                    activity.binding.middleView.visibility = View.GONE
                    // While progressFragment is current, the card stays GONE even though its texts
                    // are still updated.
                    activity.binding.card.visibility = if (activity.isStatusCardAllowed(null)) View.VISIBLE else View.GONE
                    activity.binding.secondaryText.text = activity.getString(2132017351)
                    activity.binding.primaryText.text = activity.getString(2132017346)

                    // Start blinking animation
                    if (activity.binding.primaryText.animation == null) {
                        // Fades from 0 to 1 over 800 ms and then back, so each full blink takes
                        // 1.6 s.
                        val fadeInOut = AlphaAnimation(0f, 1f)
                        fadeInOut.duration = 800L
                        fadeInOut.repeatCount = Animation.INFINITE
                        fadeInOut.repeatMode = Animation.REVERSE
                        activity.binding.primaryText.startAnimation(fadeInOut)
                    }
                }
            }
            // The cast at the end of this branch and the next requires middleDetailView to be an
            // ImageView, otherwise a ClassCastException is thrown.
            2 -> {
                activity.binding.middleDetailView.visibility = View.VISIBLE
                activity.binding.leadingView.visibility = View.GONE
                activity.binding.secondaryText.text = activity.getString(2132017348)
                activity.binding.primaryText.text = activity.getString(2132017347)
                activity.binding.middleView.visibility = View.VISIBLE
                activity.binding.card.visibility = if (activity.isStatusCardAllowed(null)) View.VISIBLE else View.GONE
                activity.binding.primaryText.clearAnimation()
                (activity.binding.middleDetailView as ImageView).setImageResource(2131231049)
            }
            4 -> {
                activity.binding.middleDetailView.visibility = View.VISIBLE
                activity.binding.leadingView.visibility = View.GONE
                activity.binding.secondaryText.text = activity.getString(2132017353)
                activity.binding.primaryText.text = activity.getString(2132017352)
                activity.binding.middleView.visibility = View.GONE
                activity.binding.card.visibility = if (activity.isStatusCardAllowed(null)) View.VISIBLE else View.GONE
                activity.binding.primaryText.clearAnimation()
                (activity.binding.middleDetailView as ImageView).setImageResource(2131231064)
            }
            // Hides the whole card and stops the blink, but leaves the last texts in place for the
            // next status.
            6 -> {
                activity.binding.middleDetailView.visibility = View.GONE
                activity.binding.leadingView.visibility = View.GONE
                activity.binding.middleView.visibility = View.GONE
                activity.binding.card.visibility = View.GONE
                activity.binding.primaryText.clearAnimation()
            }
        }
    }

    companion object {
        /**
         * The bottom bar is visible only on these destinations; the destination listener hides it
         * everywhere else.
         */
        val bottomNavItemIds = listOf(
            R.id.mainFragment,
            R.id.studioFragment,
            R.id.historyFragment
        )
    }
}
