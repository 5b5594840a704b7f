/*
 * Collects a nullable route from the view model while the view is resumed, and acts only on the
 * first non-null one. It then updates the launcher's dynamic shortcuts, with a help shortcut
 * always and an offer shortcut for users who are not premium. Next it runs an 800 ms progress
 * animation, and only when that ends does it navigate to onboarding or main. The progressAnimator
 * field is the once-only guard, so a route replayed on a later resume does not repeat the
 * shortcuts, the animation or the navigation.
 */
package com.callevel.videogen.ui.splash

import analytics.ScreenType
import android.animation.ValueAnimator
import android.content.Intent
import android.view.View
import android.os.Bundle
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.core.animation.doOnEnd
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import app.layout.FragmentSplashBinding
import app.splash.LoginRoute
import app.splash.MainRoute
import app.splash.SplashRoute
import com.callevel.videogen.R
import com.callevel.videogen.ui.main.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseFragment::class)
class SplashFragment : Hilt_SplashFragment<FragmentSplashBinding>(FragmentSplashBinding::inflate) {

    override val screenType = ScreenType.Splash

    private val viewModel: SplashViewModel by viewModels()

    // Started once: the route is replayed whenever the screen resumes
    private var progressAnimator: ValueAnimator? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // repeatOnLifecycle starts collection on each resume and cancels it on pause, so the same
        // route can be delivered more than once.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.route.collect(::onRoute)
            }
        }
    }

    override fun onInsetsChanged(top: Int, bottom: Int) {
        // The bottom system inset is added to the existing margin, which keeps the progress bar
        // clear of the navigation area.
        binding.linearProgress.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin += bottom
        }
    }

    // The home-screen shortcuts, then the progress animation, then the route
    private fun onRoute(session: SplashRoute?) {
        // A null route means nothing is decided yet; an existing animator means an earlier route
        // already started the sequence.
        if (session == null || progressAnimator != null) return
        val userState = session.userState()
        val activity = requireActivity()
        // This snapshot is taken before any shortcut is pushed, so its size reflects the shortcuts
        // left by an earlier launch.
        val oldDynamicShortcuts = ShortcutManagerCompat.getDynamicShortcuts(activity)

        if (!userState.user.isPremium) {
            addOfferShortcut()
        }

        val link = "shortcut_help"
        val intent = Intent(activity, MainActivity::class.java)
            .setAction(Intent.ACTION_VIEW)
            .putExtra("shortcut_page", link)
        // Pushing with an id that already exists replaces that shortcut instead of adding a second
        // one.
        ShortcutManagerCompat.pushDynamicShortcut(
            activity,
            ShortcutInfoCompat.Builder(activity, link)
                .setShortLabel(getString(2132017712))
                .setLongLabel(getString(2132017711))
                .setIcon(IconCompat.createWithResource(activity, 2131230900))
                .setIntent(intent)
                .build()
        )

        val isPremium = userState.user.isPremium
        // For example, if help and offer were left by an earlier launch (size 2) and the user is
        // now premium, the offer is removed. If only one shortcut was left and the user is not
        // premium, the offer is pushed.
        if (oldDynamicShortcuts.size == 2 && isPremium) {
            // Premium users no longer get the offer shortcut
            ShortcutManagerCompat.removeDynamicShortcuts(requireContext(), listOf("shortcut_offer"))
        } else if (oldDynamicShortcuts.size == 1 && !isPremium) {
            addOfferShortcut()
        }

        // The values 0 to 100 go straight into the progress bar, so the bar fills over 800 ms and
        // slows near the end.
        val animator = ValueAnimator.ofInt(0, 100)
        progressAnimator = animator
        animator.duration = 800L
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener { binding.linearProgress.progress = it.animatedValue as Int }
        // Navigation waits for the animation to end, so the bar is always shown full before the
        // screen changes.
        animator.doOnEnd { navigate(session) }
        animator.start()
    }

    private fun addOfferShortcut() {
        val activity = requireActivity()
        val link = "shortcut_offer"
        ShortcutManagerCompat.pushDynamicShortcut(
            activity,
            ShortcutInfoCompat.Builder(activity, link)
                .setShortLabel(getString(R.string.shortcut_offer_short))
                .setLongLabel(getString(R.string.shortcut_offer_long))
                .setIcon(IconCompat.createWithResource(activity, 2131230900))
                .setIntent(Intent(activity, MainActivity::class.java).setAction(Intent.ACTION_VIEW).putExtra("shortcut_page", link))
                .build()
        )
    }

    /**
     * Each route type sets both the navigation action and the destination id used below.
     */
    private fun navigate(state: SplashRoute) {
        val navOptions: ActionOnlyNavDirections
        val destId: Int
        when (state) {
            is LoginRoute -> {
                navOptions = ActionOnlyNavDirections(R.id.action_splashFragment_to_onboardingActivity)
                destId = R.id.onboardingGraph
            }
            is MainRoute -> {
                navOptions = ActionOnlyNavDirections(2131361902)
                destId = R.id.mainFragment
            }
        }
        findNavController().navigate(navOptions)
        // The start destination is changed after navigating, so the graph's start is now the
        // chosen screen rather than this splash screen.
        findNavController().graph.setStartDestination(destId)
    }
}
