package com.callevel.videogen.ui.paywall

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.isGone
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.callevel.videogen.R
import action.ConfirmAction
import base.BaseActivity
import component.ActivityComponentHolder
import di.ActivityComponentImpl
import dialog.DialogBuilder
import insets.InsetsListener
import app.layout.VariantContainerBinding
import owner.ComponentOwner
import paywall.PaywallArgs
import paywall.PaywallArgsBlock
import paywall.PaywallResult
import app.paywall.PaywallViewModel
import provider.ComponentProvider
import subscription.SubscriptionSession
import survey.SurveyViewModel
import viewmodel.KeyedViewModelFactory
import viewmodel.ViewModelEntryPoint
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.launch
import java.util.Objects

class PaywallActivity : BaseActivity(), ComponentOwner {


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
            navController2.setGraph(navGraph, null)

        }

        @JvmStatic
        fun buildResultIntent(result: PaywallResult) = Intent().putExtra("RESULT_EXTRA", result)

    }

    private val componentLock = Any()
    @Volatile
    private var componentManager: ActivityComponentHolder? = null
    private var injected = false


    //Dipendency
    private lateinit var binding: VariantContainerBinding
    private val paywallViewModel:PaywallViewModel by viewModels()
    private val surveyViewModel:SurveyViewModel by viewModels()
    private var subscriptionSession: SubscriptionSession? = null


    init{
        setup()
    }

    private fun setup() {
        addOnContextAvailableListener {
            inject()
        }

    }

    private fun inject(){
        if (!injected) {
            injected = true
            generatedComponent()
        }
    }


    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        val factory = super.getDefaultViewModelProviderFactory()
        val entryPoint =
            EntryPointAccessors.fromActivity(this,ViewModelEntryPoint::class.java) as ActivityComponentImpl

        return KeyedViewModelFactory(
            entryPoint.viewModelKeys(),
            Objects.requireNonNull(factory),
            ComponentProvider(entryPoint.singletonComponent, 6, entryPoint.activityRetainedComponent)
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        //handle recreate state
        initOnCreate(savedInstanceState)
        if(savedInstanceState!=null){
            //don't restore the state
            savedInstanceState.clear()
            finish()
            return
        }

        val view = layoutInflater.inflate(R.layout.activity_paywall, null, false)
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
                    WindowCompat.setDecorFitsSystemWindows(window,false)
                    ViewCompat.setOnApplyWindowInsetsListener(binding.container, InsetsListener(22, this))
                    paywallViewModel.paywallListener = this

                    val args = intent.getParcelableExtra<PaywallArgs>("ARGS_EXTRA")!!
                    //Configure from args
                    paywallViewModel.args = args
                    lifecycleScope.launch(block = PaywallArgsBlock(args, this))
                    return
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        super.onDestroy()
        subscriptionSession?.callback = null//clear callback
    }

    override fun generatedComponent(): Any {
        return getComponentManager().generatedComponent()
    }


    override fun setLoading(isLoading: Boolean) {
        binding.home.isGone  = !isLoading
        binding.dim.isGone  = !isLoading

    }



    private fun getComponentManager(): ActivityComponentHolder  {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentHolder(this)
                }
            }
        }
        return componentManager!!
    }

    private fun initOnCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is ComponentOwner) {
            val session = getComponentManager().subscriptionSession
            subscriptionSession = session
            if(session.callback == null){
                session.callback = defaultViewModelCreationExtras
            }
        }
    }

    fun showMessageDialog(onDismiss: () -> Unit) {
        val builder = DialogBuilder(this)
        builder.setTitle(R.string.paywall_dialog_title)
        builder.setMessage(R.string.paywall_dialog_message)
        val dialog = builder.setPositiveButton(R.string.paywall_dialog_ok, null)
        dialog.setOnDismissListener(ConfirmAction(1, onDismiss))
        dialog.show()
    }


}
