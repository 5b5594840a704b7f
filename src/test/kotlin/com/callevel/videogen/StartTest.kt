package com.callevel.videogen

import com.callevel.videogen.AppDriver.awaitScreen
import com.callevel.videogen.AppDriver.currentDestination
import com.callevel.videogen.AppDriver.navHost
import com.callevel.videogen.ui.generate.GenerateFragment
import com.callevel.videogen.ui.onboarding.WelcomeFragment
import android.os.Looper
import androidx.core.content.pm.ShortcutManagerCompat
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @After
    fun close() = AppDriver.close()


    @Test
    fun freshInstallRoutesFromSplashIntoOnboardingWithUserAndTokenStored() {
        val activity = AppDriver.launch()
        val welcome = activity.awaitScreen<WelcomeFragment>(R.id.welcomeFragment)

        val users = welcome.viewModel.value.localDataSource
        assertTrue(users.user.id.isNotEmpty())
        assertNotNull(users.user.authToken)
        assertEquals(false, users.hasDoneOnboarding)
        assertEquals(R.id.onboardingGraph, activity.navHost().navController.graph.startDestinationId)
    }

    @Test
    fun aSplashPausedDuringItsAnimationRoutesOnce() {
        val activity = AppDriver.launch(onboardingDone = true)
        // Task by task until the route has put up the shortcuts and started the animation
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 20_000
        while (ShortcutManagerCompat.getDynamicShortcuts(activity).isEmpty() && System.currentTimeMillis() < end) {
            if (looper.isIdle) Thread.sleep(10) else looper.runOneTask()
        }
        assertEquals(R.id.splashFragment, activity.currentDestination())
        AppDriver.pauseAndResume()
        activity.awaitScreen<GenerateFragment>(R.id.mainFragment)
        AppDriver.settle(1_500)
        assertEquals(R.id.mainFragment, activity.currentDestination())
    }

    @Test
    fun onboardingDoneRoutesFromSplashToHome() {
        val activity = AppDriver.launch(onboardingDone = true)
        val home = activity.awaitScreen<GenerateFragment>(R.id.mainFragment)
        assertEquals(R.id.mainFragment, activity.navHost().navController.graph.startDestinationId)
        assertTrue(home.viewModel.userRepository.hasDoneOnboarding)
    }
}
