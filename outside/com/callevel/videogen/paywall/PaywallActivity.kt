package com.callevel.videogen.paywall

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.annotation.IdRes
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import base.BaseActivity
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.models.StoreTransaction
import com.callevel.videogen.R
import com.callevel.videogen.main.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityPaywallBinding
import kotlinx.coroutines.launch
import model.PaywallArgs
import model.PaywallListener
import model.PaywallResult

/**
 * Shows a paywall with safe area handling.
 */
@AndroidEntryPoint
class PaywallActivity : BaseActivity(), PaywallListener {
    private val paywallViewModel: PaywallViewModel by viewModels()
    private val mainViewModel: MainViewModel by viewModels()

    companion object {
        const val REQUEST_CODE_NONE = 0

        /** Restarts the paywall navigation graph at the given destination. */
        @JvmStatic
        fun navigateToDestination(activity: PaywallActivity, @IdRes destination: Int) {
            // The cast throws if no NavHostFragment is attached under R.id.nav_graph, so call this
            // only after the activity's layout is set.
            val navHostFragment =
                activity.supportFragmentManager.findFragmentById(R.id.nav_graph) as NavHostFragment
            val graph = navHostFragment.navController.navInflater
                .inflate(R.xml.paywall_navigation).apply {
                    setStartDestination(destination)
                }
            val navHostFragment2 =
                activity.supportFragmentManager.findFragmentById(R.id.nav_graph) as NavHostFragment
            // setGraph replaces the whole graph, so the back stack restarts with the given
            // destination as its only entry.
            navHostFragment2.navController.setGraph(graph, null)
        }
    }

    //region CircularProgressIndicator
    /** Shows or hides the loading indicator and its overlay. */
    override fun setLoading(value: Boolean) {
        binding.loadingProgressIndicator.isVisible = value
        binding.progressOverlay.isVisible = value
    }
    //endregion

    //region PaywallListener
    override fun onPurchaseCompleted(customerInfo: CustomerInfo, storeTransaction: StoreTransaction) {
        showLoading(false)
        // Purchase and close both return RESULT_OK, so the caller tells them apart by the
        // PaywallResult under "RESULT_EXTRA".
        val intent = Intent().putExtra("RESULT_EXTRA", PaywallResult.Purchased(customerInfo))
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onPaywallClosed() {
        showLoading(false)
        val intent = Intent().putExtra("RESULT_EXTRA", PaywallResult.Closed)
        setResult(RESULT_OK, intent)
        finish()
    }
    //endregion

    private lateinit var binding: ActivityPaywallBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding_ = ActivityPaywallBinding.inflate(layoutInflater)
        this.binding = binding_
        setContentView(binding_.root)
        // Content draws behind the system bars, so each fragment must pad for the insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Setup Listeners
        val insetter =
            OnApplyWindowInsetsListener { _, insets ->
                insets
            }
        // The listener returns the insets unconsumed, so they still reach child views.
        ViewCompat.setOnApplyWindowInsetsListener(
            binding_.root,
            insetter
        )
        // This must be set before any purchase or close callback, because the view model holds it
        // as lateinit.
        paywallViewModel.paywallListener = this

        // This throws if the launching intent has no PaywallArgs under "ARGS_EXTRA".
        val args = intent.getParcelableExtra<PaywallArgs>("ARGS_EXTRA")!!
        paywallViewModel.args = args
        lifecycleScope.launch { mainViewModel.handleArgs(args, this@PaywallActivity) }
    }

}
