package com.callevel.videogen

import com.callevel.videogen.AppDriver.awaitScreen
import com.callevel.videogen.AppDriver.navHost
import com.callevel.videogen.ui.generate.GenerateFragment
import com.callevel.videogen.ui.onboarding.WelcomeFragment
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
    fun onboardingDoneRoutesFromSplashToHome() {
        val activity = AppDriver.launch(onboardingDone = true)
        val home = activity.awaitScreen<GenerateFragment>(R.id.mainFragment)
        assertEquals(R.id.mainFragment, activity.navHost().navController.graph.startDestinationId)
        assertTrue(home.viewModel.generateHolder.hasDoneOnboarding)
    }
}
