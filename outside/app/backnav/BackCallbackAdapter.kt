package app.backnav

import android.window.OnBackInvokedCallback
import app.nav.NavigationHost

class BackCallbackAdapter(
    val flag: Int,
    val instance: Any?
): OnBackInvokedCallback {
    
    override fun onBackInvoked() {
        // Flag selects how instance is cast and called; any value other than 0, 1 or 2 runs it as
        // a Runnable.
        when(this.flag) {
            0 -> (instance as BackAction).perform()
            1 -> (instance as Function0<Unit>).invoke()
            2 -> (instance as NavigationHost).goBack()
            else -> (instance as Runnable).run()
        }
    }
}
