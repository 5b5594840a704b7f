package app.imageload

import app.paywall.Placement
import com.callevel.videogen.ui.generate.GenerateFragment
import kotlinx.coroutines.delay

suspend fun GenerateFragment.DelayedAppLaunchJob() {
    // Waits 500 ms before opening the launch paywall; cancelling the caller skips it.
    delay(500)
    openPaywall(Placement.AppLaunch)
}
