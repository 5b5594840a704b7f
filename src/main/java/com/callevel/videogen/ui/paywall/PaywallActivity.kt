package com.callevel.videogen.ui.paywall

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.IntentCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.callevel.videogen.R
import app.layout.VariantContainerBinding
import app.paywall.LoadOfferingsCoroutine
import app.paywall.PaywallActivityArgs
import app.paywall.PaywallError
import app.paywall.PaywallResult
import app.paywall.PaywallViewModel
import com.revenuecat.purchases.PurchasesError
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class PaywallActivity : Hilt_PaywallActivity() {

    companion object {
        const val UNSET_STATE = 0

        /**
         * Navigate to a specific fragment by creating a new NavGraph and setting it
         */
        @JvmStatic
        fun navigateTo(activity: PaywallActivity, destinationId:Int) {

            val navHostFragment =
                activity.supportFragmentManager.findFragmentById(R.id.container_fragment) as NavHostFragment
            val navController = navHostFragment.navController
            val navGraph = navController.navInflater.inflate(R.navigation.nav_paywall)

            navGraph.setStartDestination(destinationId)
            val navHostFragment2 =
                activity.supportFragmentManager.findFragmentById(R.id.container_fragment) as NavHostFragment
            val navController2 = navHostFragment2.navController
            // Setting a graph clears the current back stack, so the chosen destination becomes the
            // only screen.
            navController2.setGraph(navGraph, null)

        }

        /**
         * Errors travel inside this extra too, so callers read the PaywallResult rather than
         * relying on the result code alone.
         */
        @JvmStatic
        fun buildResultIntent(result: PaywallResult) = Intent().putExtra("RESULT_EXTRA", result)

    }

    //Dipendency
    private lateinit var binding: VariantContainerBinding
    val paywallViewModel:PaywallViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        //handle recreate state
        super.onCreate(savedInstanceState)
        // A recreated activity (saved state present) finishes instead of rebuilding, so the
        // paywall only ever runs from a fresh launch with its intent args.
        if(savedInstanceState!=null){
            //don't restore the state
            savedInstanceState.clear()
            finish()
            return
        }

        val view = layoutInflater.inflate(R.layout.activity_paywall, null, false)
        // Tracks which lookup is in progress, so the exception below names the first view ID that
        // was not found.
        var missingId = R.id.circular_progress
        val indicator = ViewBindings.findChildViewById<CircularProgressIndicator>(view, missingId)
        if (indicator != null) {
            missingId = R.id.container_fragment
            if (ViewBindings.findChildViewById<FragmentContainerView>(view, missingId) != null) {
                missingId = R.id.dim_view
                val dim = ViewBindings.findChildViewById<View>(view, missingId)
                if (dim != null) {
                    val layout = view as ConstraintLayout
                    binding = VariantContainerBinding(layout, indicator, dim, 0)

                    setContentView(layout)
                    // Content is drawn behind the system bars, so the container pads itself by
                    // their insets; returning the insets unconsumed still passes them on to child
                    // views.
                    WindowCompat.setDecorFitsSystemWindows(window,false)
                    ViewCompat.setOnApplyWindowInsetsListener(binding.container) { container, insets ->
                        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                        container.updatePadding(top = bars.top, bottom = bars.bottom)
                        insets
                    }
                    paywallViewModel.paywallListener = this

                    // The "ARGS_EXTRA" parcelable is required; launching without it throws here.
                    val args = IntentCompat.getParcelableExtra(intent, "ARGS_EXTRA", PaywallActivityArgs::class.java)!!
                    //Configure from args
                    paywallViewModel.args = args
                    // Tied to the activity's lifecycle, so loading is cancelled if the activity is
                    // destroyed first.
                    lifecycleScope.launch(block = LoadOfferingsCoroutine(args, this))
                    return
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun setLoading(isLoading: Boolean) {
        binding.first.isGone  = !isLoading
        binding.second.isGone  = !isLoading

    }

    fun showConfirmDialog(onDismiss: (() -> Unit)?) {
        val builder = MaterialAlertDialogBuilder(this)
        builder.setTitle(R.string.paywall_dialog_title)
        builder.setMessage(R.string.paywall_dialog_message)
        val dialog = builder.setPositiveButton(R.string.paywall_dialog_ok, null)
        // Runs on every dismissal, whether by the OK button, back, or an outside tap.
        dialog.setOnDismissListener { onDismiss?.invoke() }
        dialog.show()
    }

    fun finishWithError(error: PurchasesError) {
        setResult(RESULT_OK, buildResultIntent(PaywallError(error)))
        finish()
    }
}
