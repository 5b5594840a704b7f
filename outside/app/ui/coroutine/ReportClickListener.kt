package app.ui.coroutine

import analytics.AnalyticsEvent
import android.os.Build
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import base.HostActivity
import com.google.android.material.datepicker.k_2
import com.callevel.videogen.ui.history.HistoryFragment
import com.callevel.videogen.ui.onboarding.OnboardingFragment
import com.callevel.videogen.ui.onboarding.ReviewFragment
import com.callevel.videogen.ui.onboarding.WelcomeFragment
import com.callevel.videogen.ui.result.report.ReportBottomSheetFragment
import com.callevel.videogen.ui.settings.helpcenter.HelpCenterFragment
import com.callevel.videogen.ui.settings.language.LanguageChangeBottomSheet
import com.callevel.videogen.ui.settings.login.LoginBottomSheetFragment
import com.callevel.videogen.ui.settings.managesub.ManageSubscriptionFragment
import com.callevel.videogen.ui.settings.promo.PromoBottomSheetFragment
import com.callevel.videogen.ui.studio.StudioFragment
import com.callevel.videogen.ui.studio.assisted.evrerex.EditPromptBottomSheetFragment
import endicon.ClearableField
import endicon.PasswordField
import endicon.SearchField
import notifications.NotificationPermissions
import paywall.PaywallSource
import playerui.ControlsLayoutManager
import playerui.PlayerControls
import playerui.SettingsItemHolder
import playerui.TrackListAdapter
import retry.RetryFragment
import settings.SettingsNotifyFragment
import tasks.CancellableTask
import trackselection.TrackParameters
import trackselection.TrackParametersBuilder

// Shared click listener: [action] selects what is done with [target].
class ReportClickListener(val action: Int, val target: Any) : View.OnClickListener {

    /**
     * Wrapping a lambda selects action 12, which only invokes it.
     */
    constructor(function: Function0<*>) : this(12, function)

    /**
     * Each action casts target to one fixed type, so a mismatched target throws
     * ClassCastException. Any action outside 0 to 23 treats target as a CancellableTask.
     */
    override fun onClick(view: View) {
        when (action) {
        0 -> {
            (target as ReportBottomSheetFragment).viewModel.value.report()
        }
        1 -> {
            PlayerControls.onButtonClick(target as PlayerControls)
        }
        2 -> {
            val controls = (target as TrackListAdapter).controls
            val player = controls.player
            // Track parameters change only when a player exists and reports command 29 available;
            // otherwise the click does nothing and the window stays open.
            if (player != null && player.isCommandAvailable(29)) {
                val parameters = player.trackParameters()
                val builder = TrackParametersBuilder(parameters)
                // Clearing type 1 overrides and re-enabling the type leaves track choice for that
                // type to the player. Settings row 1 then shows the matching subtext.
                builder.clearOverridesOfType(1)
                builder.enableTrackType(1)
                player.setTrackParameters(TrackParameters(builder))
                val subText = controls.resources.getString(2132017331)
                controls.settingsAdapter.subTexts[1] = subText
                controls.settingsWindow.dismiss()
            }
        }
        3 -> {
            val holder = target as SettingsItemHolder
            val position = holder.bindingAdapterPosition
            val controls = holder.controls
            val settingsButton = controls.settingsButton
            // Rows 0 and 1 open a nested window anchored to the settings button. Any other
            // position, including an unbound holder's, only closes the window.
            if (position == 0) {
                controls.displaySettingsWindow(controls.playbackSpeedAdapter, settingsButton)
            } else if (position == 1) {
                controls.displaySettingsWindow(controls.audioTrackAdapter, settingsButton)
            } else {
                controls.settingsWindow.dismiss()
            }
        }
        4 -> {
            val controls = (target as TrackListAdapter).controls
            val player = controls.player
            if (player != null && player.isCommandAvailable(29)) {
                val parameters = player.trackParameters()
                val builder = TrackParametersBuilder(parameters)
                builder.clearOverridesOfType(3)
                // -3 sets every bit except the value-2 bit, so every text selection flag except
                // that one is ignored.
                builder.ignoredTextSelectionFlags = -3
                player.setTrackParameters(TrackParameters(builder))
                controls.settingsWindow.dismiss()
            }
        }
        5 -> {
            val layoutManager = target as ControlsLayoutManager
            // Hide callbacks restart on every click, even for a view id that matches neither
            // branch.
            layoutManager.resetHideCallbacks()
            if (view.id == 2131362172) {
                layoutManager.overflowShowAnimator.start()
            } else if (view.id == 2131362171) {
                layoutManager.overflowHideAnimator.start()
            }
        }
        6 -> {
            val binding = (target as SettingsNotifyFragment).binding
            val currentState = binding.motionLayout.currentState
            val motionLayout = binding.motionLayout
            // One state id selects A(); every other state selects z().
            if (currentState == 2131362197) {
                motionLayout.A()
            } else {
                motionLayout.z()
            }
        }
        7 -> {
            (target as HelpCenterFragment).navigateUp()
        }
        8 -> {
            val sheet = target as LanguageChangeBottomSheet
            val locales: LocaleListCompat =
                LocaleListCompat.forLanguageTags(sheet.selectedLanguage.locale.toLanguageTag())
            // AppCompat applies this locale app-wide and recreates running activities.
            AppCompatDelegate.setApplicationLocales(locales)
        }
        9 -> {
            val fragment = target as LoginBottomSheetFragment
            (fragment.requireActivity() as HostActivity).showLoading(true)
            // Email and password are passed exactly as typed, without trimming.
            val email = fragment.binding!!.emailInput.text.toString()
            val password = fragment.binding!!.passwordInput.text.toString()
            fragment.viewModel.value.login(email, password)
            (fragment.requireActivity() as HostActivity).showLoading(false)
        }
        10 -> {
            (target as RetryFragment).retry()
        }
        11 -> {
            (target as ManageSubscriptionFragment).navigateUp()
        }
        12 -> {
            (target as Function0<*>).invoke()
        }
        13 -> {
            val fragment = target as PromoBottomSheetFragment
            (fragment.requireActivity() as HostActivity).showLoading(true)
            val code = fragment.binding!!.textInput.text.toString()
            fragment.viewModel.value.redeem(code)
            (fragment.requireActivity() as HostActivity).showLoading(false)
        }
        14 -> {
            val fragment = target as StudioFragment
            fragment.analytics().logEvent(AnalyticsEvent.StudioProButtonClick)
            fragment.showPaywall(PaywallSource.ProButton)
        }
        15 -> {
            val fragment = target as EditPromptBottomSheetFragment
            val editedPrompt = fragment.binding!!.textInput.text.toString()
            // The receiver must listen on "editPromptRequestKey" and read these same two keys.
            val result = bundleOf(
                "editedPrompt" to editedPrompt,
                "editedPromptOrder" to fragment.args.value.promptOrder,
            )
            fragment.setFragmentResult("editPromptRequestKey", result)
            // The result is set before dismissing, so it is stored for the listener even as the
            // sheet closes.
            fragment.dismiss()
        }
        16 -> {
            (target as k_2).F0()
            throw NullPointerException()
        }
        17 -> {
            val field = target as SearchField
            val editText = field.editText
            if (editText != null) {
                // Nothing happens when the field has no EditText; otherwise the icon is refreshed
                // to match the cleared text.
                editText.text?.clear()
                field.refreshIconState()
            }
        }
        18 -> {
            (target as ClearableField).clear()
        }
        19 -> {
            val field = target as PasswordField
            val editText = field.editText
            if (editText != null) {
                // Swapping the transformation method moves the cursor, so the selection end is
                // saved first and restored, except when it is -1.
                val selectionEnd = editText.selectionEnd
                if (editText.transformationMethod is PasswordTransformationMethod) {
                    editText.transformationMethod = null
                } else {
                    editText.transformationMethod = PasswordTransformationMethod.getInstance()
                }
                if (selectionEnd >= 0) {
                    editText.setSelection(selectionEnd)
                }
                field.refreshIconState()
            }
        }
        20 -> {
            (target as HistoryFragment).findNavController().q()
        }
        21 -> {
            val fragment = target as OnboardingFragment
            val currentItem = fragment.binding!!.pager.currentItem
            // Only the last page (index size - 1) navigates onward; e.g. with 3 pages, index 2
            // navigates. An empty page list gives -1, which never matches.
            if (currentItem == fragment.pagerAdapter.pages.size - 1) {
                fragment.findNavController().navigate(ActionOnlyNavDirections(2131361893))
            } else {
                val pager = fragment.binding!!.pager
                pager.currentItem = pager.currentItem + 1
            }
        }
        22 -> {
            val fragment = target as ReviewFragment
            val onReviewFinished = { fragment.continueAfterReview() }
            val reviewInfo = fragment.reviewInfo
            val task = if (reviewInfo != null) {
                fragment.reviewManager.launchReviewFlow(fragment.requireActivity(), reviewInfo).also {
                    // The listener runs on success or failure, so the screen continues either way.
                    it.addOnCompleteListener { onReviewFinished() }
                }
            } else {
                null
            }
            // Without review info the flow is skipped and the callback runs at once.
            if (task == null) {
                onReviewFinished()
            }
        }
        23 -> {
            val fragment = target as WelcomeFragment
            // The flag is set before the check, so it is true even when notifications are already
            // enabled.
            fragment.viewModel.value.permissionRequested = true
            if (!NotificationPermissions.areEnabled(fragment.requireContext())) {
                // POST_NOTIFICATIONS is a runtime permission only from API 33; older versions go
                // to settings instead.
                if (Build.VERSION.SDK_INT >= 33) {
                    fragment.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                } else {
                    NotificationPermissions.openSettings(fragment.requireContext())
                }
            }
        }
        else -> {
            (target as CancellableTask).cancel()
        }
        }
    }
}
