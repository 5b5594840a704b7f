package com.callevel.videogen.ui.paywall.cancel

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import analytics.ScreenType
import base.BaseFragment
import cancel.CancelClickListener
import cancel.CancelFragmentBlock
import cancel.CancelFragmentComponent
import cancel.CancelViewModel
import cancel.CancelViewModelBlock
import component.ComponentManager
import component.HiltContextWrapper
import factories.HiltViewModelFactories
import hooks.FragmentHooks
import layout.PaywallCancelBinding
import owner.ComponentOwner
import app.paywall.PaywallViewModel
import util.ContextUtils
import kotlinx.coroutines.launch

class PaywallCancelFragment : BaseFragment(PaywallCancelBinding::inflate), ComponentOwner {



    private val cancelViewModel: CancelViewModel by viewModels()
    private val paywallViewModel: PaywallViewModel by activityViewModels()
    override val screen: ScreenType = ScreenType.PaywallCancelSurvey


    override fun applyInsets(top: Int, bottom: Int) {
        val b = binding as PaywallCancelBinding
        b.termsText.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin += bottom
        }
        b.closeButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin += top
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //viewModel setup
        val args = paywallViewModel.args
        val offering = paywallViewModel.offering
        cancelViewModel.offering = offering
        cancelViewModel.viewModelScope.launch(block = CancelViewModelBlock(cancelViewModel))



        val binding = binding as PaywallCancelBinding
        binding.restoreText .paintFlags = binding.restoreText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.cancelButton.setOnClickListener(CancelClickListener(this, 0))
        binding.termsText.setOnClickListener(CancelClickListener(this, 1))
        binding.refundText.setOnClickListener(CancelClickListener(this, 2))
        binding.closeButton.setOnClickListener(CancelClickListener(this, 3))
        binding.keepButton.setOnClickListener(CancelClickListener(this, 4))



        viewLifecycleOwner.lifecycleScope.launch(block = CancelFragmentBlock(this))


    }



    private var componentContext: HiltContextWrapper? = null
    private var contextInjected = false
    @Volatile
    private var componentManager: ComponentManager? = null
    private val componentLock = Any()
    private var injected = false

    private fun initComponentContext() {
        if (componentContext == null) {
            componentContext = HiltContextWrapper(super.getContext(), this)
            contextInjected = ContextUtils.hasHiltContext(super.getContext())
        }
    }

    override fun getContext(): Context? {
        if (super.getContext() == null && !contextInjected) {
            return null
        }
        initComponentContext()
        return componentContext
    }
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = componentContext
        check(context == null || ComponentManager.unwrap(context) == activity) {
            ("onAttach called multiple times with different Context! Hilt Fragments"
                    + " should not be retained.")
        }
        initComponentContext()
        if (!injected) {
            injected = true
            // the component has no members to inject here
            (generatedComponent() as CancelFragmentComponent)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponentContext()
        if (!injected) {
            injected = true
            (generatedComponent() as CancelFragmentComponent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentHooks.onFragmentCreated(this)
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return HiltViewModelFactories.fragment(
            this, super.getDefaultViewModelProviderFactory()
        )
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(HiltContextWrapper(inflater, this))
    }


}
