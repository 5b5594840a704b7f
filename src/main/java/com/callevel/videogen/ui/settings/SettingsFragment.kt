package com.callevel.videogen.ui.settings

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import base.HostActivity
import com.callevel.videogen.R
import dagger.hilt.android.AndroidEntryPoint
import app.layout.MainLayoutBinding
import kotlinx.coroutines.launch
import notifications.NotificationPermissions
import app.paywall.PaywallDismissed
import app.paywall.PaywallPurchased
import app.paywall.PaywallResult
import analytics.ScreenType
import settings.Collector
import settings.Loader
import app.ui.settings.SettingsBindingInflater
import app.ui.settings.SettingsClickListener
import settings.SettingsViewModel

@AndroidEntryPoint(BaseFragment::class)
class SettingsFragment : Hilt_SettingsFragment<MainLayoutBinding>(SettingsBindingInflater) {

    val viewModel: SettingsViewModel by viewModels()


    /**
     * Registered in a property initializer because launchers must exist before the fragment is
     * created. The switch reloads the real permission state instead of using the granted flag.
     */
    val notificationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        binding!!.settings.notificationSwitch.isChecked = NotificationPermissions.areEnabled(requireContext())
    }

    override val screenType = ScreenType.Settings

    /**
     * The app bar takes the top inset as margin, and the scroll view takes the bottom inset as
     * padding, so its content can scroll under the system bar and still reach the end.
     */
    override fun onInsetsChanged(top: Int, bottom: Int) {
        val params = binding!!.appBar.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin += top
        binding!!.appBar.layoutParams = params
        binding!!.scroll.setPadding(
            binding!!.scroll.paddingLeft,
            binding!!.scroll.paddingTop,
            binding!!.scroll.paddingRight,
            binding!!.scroll.paddingBottom + bottom
        )
    }

    /**
     * The loading indicator is hidden for every result. Only a purchase or a dismissal goes back
     * to mainFragment, and false keeps mainFragment on the stack.
     */
    override fun handleResult(result: PaywallResult) {
        (requireActivity() as HostActivity).showLoading(false)
        if (result is PaywallPurchased || result == PaywallDismissed) findNavController().popBackStack(
            R.id.mainFragment, false
        )
    }

    /**
     * The permission can change in system settings while the app is in the background, so the
     * switch is read again on every resume.
     */
    override fun onResume() {
        super.onResume()
        binding!!.settings.notificationSwitch.isChecked =
            NotificationPermissions.areEnabled(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.settings.notificationSwitch.isChecked =
            NotificationPermissions.areEnabled(requireContext())
        // Which row does what is read from the view ids' names; the layout labels each row
        binding!!.closeButton.setOnClickListener(SettingsClickListener(this, 10))
        binding!!.saveButton.setOnClickListener(SettingsClickListener(this, 1))

        binding!!.header.root.setOnClickListener(SettingsClickListener(this, 2))
        binding!!.toolbar.setNavigationOnClickListener(SettingsClickListener(this, 3))
        binding!!.panel.container.setOnClickListener(SettingsClickListener(this, 4))
        binding!!.panel.second.setOnClickListener(SettingsClickListener(this, 5))
        binding!!.sheet.contactRow.setOnClickListener(SettingsClickListener(this, 6))
        binding!!.body.websiteRow.setOnClickListener(SettingsClickListener(this, 7))
        binding!!.settings.notificationSwitch.setOnClickListener(SettingsClickListener(this, 8))
        binding!!.header.input.setOnClickListener(SettingsClickListener(this, 9))
        binding!!.settings.secondaryButton.setOnClickListener(SettingsClickListener(this, 11))
        binding!!.settings.primaryButton.setOnClickListener(SettingsClickListener(this, 12))
        binding!!.body.creditsInfoButton.setOnClickListener(SettingsClickListener(this, 13))
        binding!!.body.promoRow.setOnClickListener(SettingsClickListener(this, 14))
        binding!!.header.actionButton.setOnClickListener(SettingsClickListener(this, 15))
        binding!!.sheet.helpCenterRow.setOnClickListener(SettingsClickListener(this, 16))
        binding!!.body.rateRow.setOnClickListener(SettingsClickListener(this, 17))
        binding!!.body.shareRow.setOnClickListener(SettingsClickListener(this, 18))
        binding!!.body.languageRow.setOnClickListener(SettingsClickListener(this, 0))
        // Reads the current user once, so this text does not follow later changes.
        binding!!.body.userEmailText.text = viewModel.user.value.email
        // Both coroutines run side by side and stop when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(block = Collector(this@SettingsFragment))
        viewLifecycleOwner.lifecycleScope.launch(block = Loader(this@SettingsFragment))
    }
}
