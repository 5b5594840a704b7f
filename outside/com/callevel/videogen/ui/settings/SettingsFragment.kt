package com.callevel.videogen.ui.settings

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import com.callevel.videogen.R
import contract.PaywallResultContract
import dagger.hilt.android.AndroidEntryPoint
import app.layout.MainLayoutBinding
import kotlinx.coroutines.launch
import notification.isNotificationsEnabled
import paywall.PaywallResult
import screen.ScreenType
import settings.Collector
import settings.Loader
import app.ui.settings.SettingsClickListener
import settings.SettingsViewModel

@AndroidEntryPoint
class SettingsFragment : BaseFragment<MainLayoutBinding>(MainLayoutBinding::inflate) {

    private val viewModel: SettingsViewModel by viewModels()


    private val activityLauncher = registerForActivityResult(PaywallResultContract(3),
        ::handleResult)

    override fun getScreen(): ScreenType {
        return ScreenType.Settings
    }

    override fun onApplyInsets(top: Int, bottom: Int) {
        val params = binding!!.appBarLayout.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin += top
        binding!!.appBarLayout.layoutParams = params
        binding!!.scroll.setPadding(
            binding!!.scroll.paddingLeft,
            binding!!.scroll.paddingTop,
            binding!!.scroll.paddingRight,
            binding!!.scroll.paddingBottom + bottom
        )
    }

    override fun handleResult(result: PaywallResult) {
        onBackPressedCheck()
        if (result is PaywallResult.Success || result is PaywallResult.Cancelled) findNavController().popBackStack(
            R.id.discover, false
        )
    }

    override fun onResume() {
        super.onResume()
        binding!!.settings.switchButton.isChecked =
            isNotificationsEnabled(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.settings.switchButton.isChecked =
            isNotificationsEnabled(requireContext())
        binding!!.cancel.setOnClickListener(SettingsClickListener(this, 10))
        binding!!.proceed.setOnClickListener(SettingsClickListener(this, 1))

        binding!!.panel.container.setOnClickListener(SettingsClickListener(this, 2))
        binding!!.toolbar.setNavigationOnClickListener(SettingsClickListener(this, 3))
        binding!!.header.avatar.setOnClickListener(SettingsClickListener(this, 4))
        binding!!.header.profile.setOnClickListener(SettingsClickListener(this, 5))
        binding!!.panel.root.setOnClickListener(SettingsClickListener(this, 6))
        binding!!.preferences.root.setOnClickListener(SettingsClickListener(this, 7))
        binding!!.settings.switchButton.setOnClickListener(SettingsClickListener(this, 8))
        binding!!.account.subscribe.setOnClickListener(SettingsClickListener(this, 9))
        binding!!.settings.privacy.setOnClickListener(SettingsClickListener(this, 11))
        binding!!.settings.terms.setOnClickListener(SettingsClickListener(this, 12))
        binding!!.account.restore.setOnClickListener(SettingsClickListener(this, 13))
        binding!!.account.logout.setOnClickListener(SettingsClickListener(this, 14))
        binding!!.account.divider.setOnClickListener(SettingsClickListener(this, 15))
        binding!!.panel.notification.setOnClickListener(SettingsClickListener(this, 16))
        binding!!.preferences.marketing.setOnClickListener(SettingsClickListener(this, 17))
        binding!!.preferences.label.setOnClickListener(SettingsClickListener(this, 18))
        binding!!.settings.notifications.setOnClickListener(SettingsClickListener(this, 0))
        binding!!.settings.email.text = viewModel.user.value.email
        binding!!.settings.version.text = "2.4.11"
        viewLifecycleOwner.lifecycleScope.launch(block = Collector(this@SettingsFragment))
        viewLifecycleOwner.lifecycleScope.launch(block = Loader(this@SettingsFragment))
    }
}
