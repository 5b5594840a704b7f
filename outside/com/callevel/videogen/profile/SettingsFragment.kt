package com.callevel.videogen.profile

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import base.BaseFragment
import com.callevel.videogen.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentSettingsBinding
import extensions.notificationsEnabled
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import page.PageType
import x4.i

@AndroidEntryPoint
class SettingsFragment : BaseFragment<FragmentSettingsBinding>(FragmentSettingsBinding::inflate) {

    private val viewModel: SettingsViewModel by viewModels()
    override val pageType: PageType = PageType.Settings

    /**
     * Created as a property initializer because result launchers must be registered before the
     * fragment reaches STARTED. A null uri means nothing was picked, and only an error event is
     * emitted.
     */
    private val resultLauncher =
        registerForActivityResult(f.d_2(2)) { uri ->
            if (uri != null) {
                // Runs in viewModelScope, so the upload is not tied to the view and is cancelled
                // only when the ViewModel is cleared.
                viewModel.viewModelScope.launch {
                    viewModel.repository.uploadUserAvatar(uri)
                }
            } else viewModel.viewModelScope.launch {
                viewModel.events.emit(UiEvent.Error(getString(R.string.error_unknown)))
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedElementEnterTransition = i()
    }

    /**
     * Re-read on every resume so the switch matches the notification state after the user comes
     * back from elsewhere, such as system settings.
     */
    override fun onResume() {
        super.onResume()
        binding.preferencesLayout.notificationSwitch.isChecked = requireContext().notificationsEnabled
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            preferencesLayout.notificationSwitch.isChecked = requireContext().notificationsEnabled
            avatarView.setOnClickListener(::onClickListener)
            legalLayout.termsButton.setOnClickListener(::onClickListener)
            legalLayout.privacyButton.setOnClickListener(::onClickListener)
            faceIdLayout.faceIdButton.setOnClickListener(::onClickListener)
            supportLayout.creditsButton.setOnClickListener(::onClickListener)
            supportLayout.feedbackButton.setOnClickListener(::onClickListener)
            preferencesLayout.notificationSwitch.setOnClickListener(::onClickListener)
            accountLayout.profileButton.setOnClickListener(::onClickListener)
            preferencesLayout.logoutButton.setOnClickListener(::onClickListener)
            accountLayout.editProfileButton.setOnClickListener(::onClickListener)
            accountLayout.currencyLayout.setOnClickListener(::onClickListener)
            accountLayout.templatesLayout.setOnClickListener(::onClickListener)

            // Read once from the current value; later profileState changes do not update this
            // text.
            preferencesLayout.emailText.text = viewModel.profileState.value.email

            preferencesLayout.versionText.text = getString(R.string.text_version, "2.1.00")
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Tied to the view lifecycle, so collection stops when the view is destroyed.
            // collectLatest drops a pending avatar update when a newer profile arrives.
            viewModel.profileState.collectLatest { action ->
                binding.avatarView.setAvatars(action.toAvatarPhotoInput())
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.preferenceFlow.collectLatest { action ->
                binding.run {
                    when {
                        action.faceRecognitionEnabled ->
                            faceIdLayout.faceIdButton.setText(R.string.label_enabled)

                        else ->
                            faceIdLayout.faceIdButton.setText(R.string.label_disabled)
                    }
                }
            }
        }
    }

    override fun applyInsets(top: Int, bottom: Int) {
        binding.let {
            // The top inset goes on the header as margin. The bottom inset goes on the scroll
            // content as padding, so its last item can scroll clear of the bar. Both are added to
            // existing values.
            it.header.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin += top
            }
            it.scrollContent.updatePadding(
                bottom = it.scrollContent.paddingBottom + bottom
            )
        }
    }

    /**
     * One handler for every registered view, matched by identity. A null view or an unmatched view
     * does nothing.
     */
    private fun onClickListener(v: View?) {
        v ?: return
        when (v) {
            binding.avatarView -> {
                resultLauncher.launch(requireContext().getSystemGalleryImageUrl())
            }

            binding.legalLayout.termsButton -> {
                // A RemoteConfig lookup failure is shown as an error event. The message is empty
                // when the exception has none.
                try {
                    openWebPage(url = RemoteConfig.url_public().term_of_use.url)
                } catch (e: Exception) {
                    viewModel.viewModelScope.launch {
                        viewModel.events.emit(UiEvent.Error(e.localizedMessage.orEmpty()))
                    }
                }
            }

            binding.legalLayout.privacyButton -> {
                try {
                    openWebPage(url = RemoteConfig.url_public().privacy_policies.url)
                } catch (e: Exception) {
                    viewModel.viewModelScope.launch {
                        viewModel.events.emit(UiEvent.Error(e.localizedMessage.orEmpty()))
                    }
                }
            }

            binding.faceIdLayout.faceIdButton -> {
                navigateTo(SettingsFragmentDirections.actionSettingsPageToFaceIdPage())
            }

            binding.supportLayout.creditsButton -> {
                try {
                    openWebPage(url = RemoteConfig.url_public().credits.url)
                } catch (e: Exception) {
                    viewModel.viewModelScope.launch {
                        viewModel.events.emit(UiEvent.Error(e.localizedMessage.orEmpty()))
                    }
                }
            }

            binding.supportLayout.feedbackButton -> {
                // Feedback opens only when connected; otherwise the user gets a network error
                // event instead.
                if (getBaseActivity().adaptiveConnection.isConnected)
                    navigateTo(SettingsFragmentDirections.actionSettingsPageToFeedbackPage())
                else viewModel.viewModelScope.launch {
                    viewModel.events.emit(UiEvent.Error(getString(R.string.msg_network_not_connected)))
                }
            }

            binding.preferencesLayout.notificationSwitch -> {
                requireContext().run {
                    when {
                        // The preference is toggled only from the request callback, after the
                        // permission flow finishes.
                        notificationsEnabled.not() ->
                            getBaseActivity().adaptiveRequestNotification.requestNotification(
                                requestIfCurrentlyAvailable = false
                            ) {
                                toggleNotificationPreference()
                            }

                        else -> {
                            // In this branch notificationsEnabled is true, so the switch is set
                            // unchecked before the preference is toggled.
                            binding.preferencesLayout.notificationSwitch.isChecked = notificationsEnabled.not()
                            toggleNotificationPreference()
                        }
                    }
                }
            }

            binding.accountLayout.profileButton -> {
                navigateTo(SettingsFragmentDirections.actionSettingsPageToProfilePage())
            }

            binding.preferencesLayout.logoutButton -> {
                getBaseActivity().run {
                    clearMainStack {
                        logout()
                    }
                }
            }

            binding.accountLayout.editProfileButton -> {
                navigateTo(SettingsFragmentDirections.actionSettingsPageToProfilePage())
            }

            binding.accountLayout.currencyLayout -> {
                navigateTo(SettingsFragmentDirections.actionSettingsPageToMyCurrencyPage())
            }

            binding.accountLayout.templatesLayout -> {
                navigateTo(SettingsFragmentDirections.actionSettingsPageToTemplatePage())
            }
        }
    }
}
