package app.ui.coroutine

import app.result.FragmentLambda
import app.result.ReportIdle
import app.result.ReportSent
import app.result.ReportState

import C8.g_2

import E6.D_2
import E6.n_2

import E8.A_2

import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.ShortcutManager
import android.text.TextUtils
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.Toast

import androidx.core.google.shortcuts.ShortcutInfoChangeListenerImpl
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.S_2

import c8.y_2

import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.callevel.videogen.ui.history.HistoryFragment
import com.callevel.videogen.ui.main.MainActivity
import com.callevel.videogen.ui.paywall.cancel.PaywallCancelFragment
import com.callevel.videogen.ui.paywall.credits.PaywallCreditFragment
import com.callevel.videogen.ui.paywall.flashsale.RalvoTroFragment
import com.callevel.videogen.ui.paywall.subscriptions.SubscriptionsPaywallFragment
import com.callevel.videogen.ui.progress.ProgressFragment
import com.callevel.videogen.ui.result.report.ReportBottomSheetFragment
import com.callevel.videogen.ui.settings.login.LoginBottomSheetFragment
import com.callevel.videogen.ui.settings.promo.PromoBottomSheetFragment
import com.callevel.videogen.ui.splash.SplashFragment
import com.callevel.videogen.ui.studio.StudioFragment

import cancel.PaywallCancelState

import credits.PackClickListener
import credits.PaywallCreditState

import data.UserState
import data.WorkState
import data.WorkStatus

import dubbing.DubbingState
import dubbing.DubbingViewModel

import f0.N_2
import f0.O_2
import f0.Q_2
import f0.Y_2
import f0.a0_2

import flashsale.FlashSaleCountdown
import flashsale.FlashSaleState

import h5.h_2

import history.HistoryState

import items.ItemsFragment

import login.LoginError
import login.LoginState
import login.LoginSuccess

import main.MainAnimationListener
import main.SessionState

import paging.LoadStatus

import preview.PreviewState
import preview.PreviewViewModel

import progress.ProgressCompletion

import promo.PromoError
import promo.PromoState
import promo.PromoSuccess

import resultview.ResultViewModel
import resultview.ResultViewState

import share.ShareState
import share.ShareViewModel

import splash.AnimatorEndListener

import state.UiStates

import studio.StudioAdapter
import studio.StudioState
import studio.StudioViewModel

import subscriptions.SubscriptionsState

/**
 * One collector serves many flows, and kind selects the branch. The type of target must match its
 * kind, otherwise the cast in that branch throws ClassCastException.
 */
class ResumeHandler(val kind: Int, val target: Any?) : g_2 {
    /**
     * Returns COROUTINE_SUSPENDED only when a downstream call suspends (kinds 11, 12 and 13).
     * Every other kind finishes synchronously and returns unit.
     */
    override fun d(value: Any?, continuation: g8.f_2<Any?>): Any? {
        val suspended = h8.a_2.COROUTINE_SUSPENDED
        val unit = y_2.a
        val t = target
        when (kind) {
            0 -> {
                val event = value as ReportState?
                val fragment = t as ReportBottomSheetFragment
                // A null event matches neither check and shows nothing.
                if (event !is ReportIdle && event is ReportSent) {
                    // Duration 0 is Toast.LENGTH_SHORT. The sheet closes right after the toast is
                    // shown.
                    Toast.makeText(fragment.s0(), 2132017655, 0).show()
                    fragment.z0()
                }
                return unit
            }
            1 -> {
                val update = value as n_2?
                (t as D_2).c.set(update)
                return unit
            }
            2 -> {
                val state = value as LoginState?
                val fragment = t as LoginBottomSheetFragment
                if (state is LoginError) {
                    val error = state.error
                    val defaultMessage = fragment.P(2132017583)
                    // binding must be non-null here. An error delivered after the view is gone
                    // throws NullPointerException.
                    val binding = fragment.binding!!
                    // Falls back to the generic message when the error has no localized message.
                    h_2.h(binding.container, error.localizedMessage ?: defaultMessage).i()
                } else if (state == LoginSuccess) {
                    fragment.z0()
                }
                return unit
            }
            3 -> {
                // The list is cast without a check, and null is passed to l unchanged.
                val items = value as List<Nothing>?
                (t as ItemsFragment).adapter.l(items)
                return unit
            }
            4 -> {
                val state = value as PromoState?
                val fragment = t as PromoBottomSheetFragment
                if (state is PromoError) {
                    val error = state.error
                    val defaultMessage = fragment.P(2132017583)
                    val binding = fragment.binding!!
                    h_2.h(binding.container, error.localizedMessage ?: defaultMessage).i()
                } else if (state == PromoSuccess) {
                    fragment.z0()
                }
                return unit
            }
            5 -> {
                val session = value as SessionState?
                val fragment = t as SplashFragment
                // A null session does nothing at all: no shortcuts and no progress animation, so
                // onFinished never runs for it.
                if (session != null) {
                    val userState = session.userState()
                    val activity = fragment.r0()
                    val dynamicShortcuts = activity.getSystemService(ShortcutManager::class.java).dynamicShortcuts
                    // This snapshot is taken before this pass publishes anything, so the size
                    // checks further down count only shortcuts that already existed.
                    val oldDynamicShortcuts = ArrayList<I.c_2>(dynamicShortcuts.size)
                    for (shortcut in dynamicShortcuts) {
                        val shortcutInfoCompat = j2.c_2(activity, shortcut).q as I.c_2
                        // Every existing shortcut is validated. A single one with an empty label
                        // or no intents aborts the whole pass with IllegalArgumentException, and
                        // no animation starts.
                        if (TextUtils.isEmpty(shortcutInfoCompat.e)) {
                            throw IllegalArgumentException("Shortcut must have a non-empty label")
                        }
                        val intentsTemp = shortcutInfoCompat.c
                        if (intentsTemp == null || intentsTemp.isEmpty()) {
                            throw IllegalArgumentException("Shortcut must have an intent")
                        }
                        oldDynamicShortcuts.add(shortcutInfoCompat)
                    }

                    if (!userState.user.isPremium) {
                        fragment.addOfferShortcut()
                    }

                    // The shortcut needs a non-empty intent array. Here it holds a single VIEW
                    // intent to MainActivity.
                    val intent = arrayOfNulls<Intent>(1)
                    intent[0] = Intent(fragment.r0(), MainActivity::class.java)
                    intent[0]!!.action = "android.intent.action.VIEW"

                    // The same string is both the shortcut id and the shortcut_page extra on its
                    // intent.
                    val link = "shortcut_help"
                    intent[0]!!.putExtra("shortcut_page", link)

                    val ctx1 = fragment.r0()
                    val shortcutInfoCompat2 = I.c_2()
                    shortcutInfoCompat2.a = ctx1
                    shortcutInfoCompat2.b = link
                    shortcutInfoCompat2.e = fragment.P(2132017712)
                    shortcutInfoCompat2.f = fragment.P(2132017711)
                    val iconContext = fragment.r0()
                    shortcutInfoCompat2.h = IconCompat.createWithResource(
                        iconContext.resources,
                        iconContext.packageName,
                        2131230900
                    )
                    shortcutInfoCompat2.c = intent

                    // The new shortcut gets the same label and intent checks as the existing ones
                    // before it is published.
                    if (TextUtils.isEmpty(shortcutInfoCompat2.e)) {
                        throw IllegalArgumentException("Shortcut must have a non-empty label")
                    }
                    val intentsTemp = shortcutInfoCompat2.c
                    if (intentsTemp == null || intentsTemp.isEmpty()) {
                        throw IllegalArgumentException("Shortcut must have an intent")
                    }

                    I.e_2.S(
                        fragment.r0(),
                        shortcutInfoCompat2
                    )

                    val isPremium = userState.user.isPremium
                    // Size 2 means two shortcuts existed before the help shortcut was published.
                    // Size 1 means one did. No other count triggers an add or a remove.
                    if (oldDynamicShortcuts.size == 2 && isPremium) {
                        // Premium users no longer get the offer shortcut
                        val ctx3 = fragment.s0()
                        val shortcutIds = I.e_2.Q("shortcut_offer")
                        ctx3.getSystemService(ShortcutManager::class.java).removeDynamicShortcuts(shortcutIds)

                        I.e_2.O(ctx3)
                        // Each listener is told about every removed id, with one update per
                        // listener built from all of the ids.
                        for (listener in I.e_2.N(ctx3) as ArrayList<ShortcutInfoChangeListenerImpl>) {
                            val removedUrls = ArrayList<String>()
                            for (shortcutId in shortcutIds as List<String>) {
                                removedUrls.add(k3.k_2.R(listener.a, shortcutId))
                            }
                            val urls = removedUrls.toTypedArray()
                            val appIndex = listener.b
                            val update = M5.f_2(3, null, urls, null, null, null, null)
                            appIndex.a.a(update)
                        }
                    } else if (oldDynamicShortcuts.size == 1 && !isPremium) {
                        fragment.addOfferShortcut()
                    }

                    val onFinished = FragmentLambda(fragment, 9, session)
                    // Animates 0 to 100 over 800 ms with a decelerating curve. onFinished receives
                    // the session only when the animator ends.
                    val animator = ValueAnimator.ofInt(0, 100)
                    animator.duration = 800L
                    animator.interpolator = DecelerateInterpolator()
                    animator.addUpdateListener(C1.f_2(1, fragment))
                    animator.addListener(AnimatorEndListener(onFinished))
                    animator.start()
                }
                return unit
            }
            6 -> {
                // Unlike the nullable casts above, a null value here throws.
                val state = value as StudioState
                val fragment = t as StudioFragment

                val isPremium = state.isPremium
                fragment.binding.premiumView.visibility = if (isPremium) View.GONE else View.VISIBLE
                fragment.binding.creditsText.text = state.credits.toString()
                fragment.binding.creditsText.invalidate()
                // An idle state triggers a refresh, so the first idle emission starts loading.
                if (UiStates.isIdle(state)) {
                    fragment.viewModel.refresh()
                }
                if (UiStates.isSuccess(state)) {
                    val content = state.content
                    if (content != null) {
                        (fragment.binding.recyclerView.adapter as StudioAdapter).l(content.items)
                    }
                }

                // The list and the progress view are mutually exclusive, and loading decides which
                // one shows, even after content was delivered.
                val isLoading = UiStates.isLoading(state)
                fragment.binding.recyclerView.visibility = if (isLoading) View.GONE else View.VISIBLE
                fragment.binding.progressView.visibility = if (isLoading) View.VISIBLE else View.GONE

                return unit
            }
            7 -> {
                val userState = value as UserState
                val stateFlow = (t as StudioViewModel).state
                // Retries until the update wins against concurrent writers
                do {
                    val current = stateFlow.j()
                    val user = userState.user
                } while (!stateFlow.i(current, (current as StudioState).copy(credits = user.credits, isPremium = user.isPremium)))
                return unit
            }
            8 -> {
                val userState = value as UserState
                val stateFlow = (t as PreviewViewModel).state
                do {
                    // Same retry as the studio update. Only credits and isPremium change.
                    val current = stateFlow.j()
                    val user = userState.user
                } while (!stateFlow.i(current, (current as PreviewState).copy(credits = user.credits, isPremium = user.isPremium)))
                return unit
            }
            9 -> {
                val userState = value as UserState
                val stateFlow = (t as ShareViewModel).state
                do {
                    val current = stateFlow.j()
                    val user = userState.user
                } while (!stateFlow.i(current, (current as ShareState).copy(credits = user.credits, isPremium = user.isPremium)))
                return unit
            }
            10 -> {
                val userState = value as UserState
                val stateFlow = (t as DubbingViewModel).state
                do {
                    val current = stateFlow.j()
                    val user = userState.user
                } while (!stateFlow.i(current, (current as DubbingState).copy(credits = user.credits, isPremium = user.isPremium)))
                return unit
            }
            11 -> {
                val result = (t as B8.o_2).s.g(continuation, value)
                return if (result === suspended) result else unit
            }
            12 -> {
                // Unwraps a DataStore state and forwards its data downstream
                val state = value as Y_2?
                if (state is Q_2) {
                    throw state.b
                }
                // Only f0.d_2 carries data to pass on. O_2 and a0_2 are states that should never
                // reach a collector, so they raise IllegalStateException. Any other non-data
                // state, including null, throws A_2(0).
                if (state !is f0.d_2) {
                    if (state is O_2 || state is a0_2) {
                        throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                    throw A_2(0)
                }
                // The unwrapped data goes to the downstream collector. Its suspension marker is
                // returned unchanged so this frame can suspend too.
                val result = (t as g_2).d(state.b, continuation)
                return if (result === suspended) result else unit
            }
            13 -> {
                val dataStore = t as N_2
                // N_2.d runs only when the current state is not already O_2.
                if (dataStore.g.w() !is O_2) {
                    val result = N_2.d(dataStore, true, continuation)
                    if (result === suspended) {
                        return result
                    }
                }
                return unit
            }
            14 -> {
                val userState = value as UserState
                val stateFlow = (t as ResultViewModel).state
                do {
                    val current = stateFlow.j()
                    val user = userState.user
                } while (!stateFlow.i(current, (current as ResultViewState).copy(credits = user.credits, isPremium = user.isPremium)))
                return unit
            }
            15 -> {
                val state = value as HistoryState
                val fragment = t as HistoryFragment
                if (UiStates.isSuccess(state)) {
                    // The action mode starts once and is then reused. Its title is updated with
                    // the selected count on every emission.
                    if (state.isSelectionMode) {
                        if (fragment.actionMode == null) {
                            fragment.actionMode = fragment.r0().startActionMode(fragment.actionModeCallback)
                        }
                        fragment.actionMode?.setTitle(fragment.Q(2132017622, state.selectedCount))
                    } else {
                        fragment.actionMode?.finish()
                    }
                    fragment.binding.loadingView.visibility = View.GONE
                    fragment.binding.swipeRefresh.visibility = View.VISIBLE
                    fragment.adapter.l(state.items)
                }

                if (UiStates.isError(state)) {
                    // An error state must carry an error, otherwise IllegalArgumentException is
                    // thrown before the empty state shows.
                    requireNotNull(state.error)
                    fragment.showEmptyState()
                }

                // An empty result and an error both end in the same empty state.
                if (state.status == LoadStatus.Empty) {
                    fragment.showEmptyState()
                }

                val isLoading = UiStates.isLoading(state)
                // The refresh indicator is cleared only once the state is no longer loading.
                if (fragment.binding.swipeRefresh.r && !isLoading) {
                    fragment.binding.swipeRefresh.setRefreshing(false)
                }
                return unit
            }
            16 -> {
                val status = value as WorkStatus
                val activity = t as MainActivity

                // The branch depends on the enum ordinal, so reordering the state constants
                // changes which UI each state gets. Ordinals outside 0 to 6 leave the views as
                // they are.
                when (status.state.ordinal) {
                    0, 1, 3, 5 -> {
                        if (activity.binding.card.visibility == View.VISIBLE &&
                            activity.binding.leadingView.visibility == View.VISIBLE) {
                            // Progress is already shown
                        } else {
                            activity.binding.middleDetailView.visibility = View.GONE
                            activity.binding.leadingView.visibility = View.VISIBLE
                            activity.binding.middleView.visibility = View.GONE
                            activity.binding.card.visibility = if (activity.isStatusCardAllowed(null)) View.VISIBLE else View.GONE
                            activity.binding.secondaryText.text = activity.getString(2132017351)
                            activity.binding.primaryText.text = activity.getString(2132017346)

                            // Start blinking animation
                            if (activity.binding.primaryText.animation == null) {
                                val fadeInOut = AlphaAnimation(0f, 1f)
                                fadeInOut.duration = 800L
                                fadeInOut.repeatCount = Animation.INFINITE
                                fadeInOut.repeatMode = Animation.REVERSE
                                fadeInOut.setAnimationListener(MainAnimationListener(0, activity))
                                activity.binding.primaryText.startAnimation(fadeInOut)
                            }
                        }
                    }
                    2 -> {
                        activity.binding.middleDetailView.visibility = View.VISIBLE
                        activity.binding.leadingView.visibility = View.GONE
                        activity.binding.secondaryText.text = activity.getString(2132017348)
                        activity.binding.primaryText.text = activity.getString(2132017347)
                        activity.binding.middleView.visibility = View.VISIBLE
                        activity.binding.card.visibility = if (activity.isStatusCardAllowed(null)) View.VISIBLE else View.GONE
                        // Clears the blink started by the in-progress branch.
                        activity.binding.primaryText.clearAnimation()
                        (activity.binding.middleDetailView as ImageView).setImageResource(2131231049)
                    }
                    4 -> {
                        activity.binding.middleDetailView.visibility = View.VISIBLE
                        activity.binding.leadingView.visibility = View.GONE
                        activity.binding.secondaryText.text = activity.getString(2132017353)
                        activity.binding.primaryText.text = activity.getString(2132017352)
                        activity.binding.middleView.visibility = View.GONE
                        activity.binding.card.visibility = if (activity.isStatusCardAllowed(null)) View.VISIBLE else View.GONE
                        activity.binding.primaryText.clearAnimation()
                        (activity.binding.middleDetailView as ImageView).setImageResource(2131231064)
                    }
                    6 -> {
                        activity.binding.middleDetailView.visibility = View.GONE
                        activity.binding.leadingView.visibility = View.GONE
                        activity.binding.middleView.visibility = View.GONE
                        activity.binding.card.visibility = View.GONE
                        activity.binding.primaryText.clearAnimation()
                    }
                }
                return unit
            }
            17 -> {
                val state = value as PaywallCancelState
                val fragment = t as PaywallCancelFragment

                if (UiStates.isSuccess(state)) {
                    val content = state.content
                    fragment.binding.headlineText.text = content.headline
                    fragment.binding.descriptionText.text = content.description
                    fragment.binding.titleText.text = content.title
                    fragment.binding.priceLabelText.text = content.priceLabel
                    // The price is inserted into a formatted string resource rather than shown
                    // raw.
                    fragment.binding.priceText.text = fragment.Q(2132017555, content.price)
                }

                if (UiStates.isError(state)) {
                    // On error the purchase button is disabled, and the message is anchored to
                    // that button.
                    requireNotNull(state.error)
                    fragment.binding.purchaseButton.isEnabled = false
                    val view = fragment.t0()
                    val snackbar = h_2.h(view, view.resources.getText(2132017583))
                    snackbar.i.setAnimationMode(1)
                    snackbar.e(fragment.binding.purchaseButton)
                    snackbar.i()
                }
                return unit
            }
            18 -> {
                val state = value as PaywallCreditState
                val fragment = t as PaywallCreditFragment

                if (UiStates.isSuccess(state)) {
                    val content = state.content
                    if (content != null) {
                        fragment.binding.titleText.text = content.title

                        val packs = fragment.binding.packs
                        val options = content.options
                        (packs.leadingView as MaterialTextView).text = options[0].title
                        (packs.middleView as MaterialTextView).text = options[1].title
                        packs.primaryText.text = options[2].title
                        (packs.leadingDetailView as MaterialTextView).text = options[0].paywallProduct.product.price.formatted
                        (packs.middleDetailView as MaterialTextView).text = options[1].paywallProduct.product.price.formatted
                        packs.secondaryText.text = options[2].paywallProduct.product.price.formatted

                        val firstCard = packs.leadingCard as MaterialCardView
                        fragment.bindOption(firstCard, options[0])
                        val secondCard = packs.middleCard as MaterialCardView
                        fragment.bindOption(secondCard, options[1])
                        val thirdCard = packs.card
                        fragment.bindOption(thirdCard, options[2])

                        // Each listener gets the full options list plus its own index, so the
                        // index must match the card it is attached to.
                        firstCard.setOnClickListener(PackClickListener(fragment, options, 0))
                        secondCard.setOnClickListener(PackClickListener(fragment, options, 1))
                        thirdCard.setOnClickListener(PackClickListener(fragment, options, 2))

                        fragment.benefitAdapter.l(content.benefits)
                    }
                }

                if (UiStates.isError(state)) {
                    requireNotNull(state.error)
                    fragment.binding.purchaseButton.isEnabled = false
                    val view = fragment.t0()
                    val snackbar = h_2.h(view, view.resources.getText(2132017583))
                    snackbar.i.setAnimationMode(1)
                    snackbar.e(fragment.binding.purchaseButton)
                    snackbar.i()
                }
                return unit
            }
            19 -> {
                val state = value as FlashSaleState
                val fragment = t as RalvoTroFragment

                if (UiStates.isSuccess(state)) {
                    val content = state.content
                    // Every success emission starts another countdown from countdownMillis.
                    FlashSaleCountdown(content.countdownMillis, fragment).start()
                    fragment.benefitAdapter.l(content.benefits)

                    fragment.binding.headlineText.text = content.headline
                    fragment.binding.descriptionText.text = content.description
                    fragment.binding.titleText.text = content.title
                    fragment.binding.priceText.text = content.price
                    fragment.binding.priceNoteText.text = fragment.Q(2132017576, content.priceNote)
                }

                if (UiStates.isError(state)) {
                    requireNotNull(state.error)
                    fragment.binding.purchaseButton.isEnabled = false
                    val view = fragment.t0()
                    val snackbar = h_2.h(view, view.resources.getText(2132017583))
                    snackbar.i.setAnimationMode(1)
                    snackbar.e(fragment.binding.purchaseButton)
                    snackbar.i()
                }
                return unit
            }
            20 -> {
                val state = value as SubscriptionsState
                val fragment = t as SubscriptionsPaywallFragment

                if (UiStates.isSuccess(state)) {
                    val content = state.content
                    fragment.binding.titleText.text = content.title

                    fragment.benefitAdapter.l(content.benefits)
                    fragment.packageAdapter.l(content.packages)
                }

                if (UiStates.isError(state)) {
                    requireNotNull(state.error)
                    fragment.binding.purchaseButton.isEnabled = false
                    val view = fragment.t0()
                    val snackbar = h_2.h(view, view.resources.getText(2132017583))
                    snackbar.i.setAnimationMode(1)
                    snackbar.e(fragment.binding.purchaseButton)
                    snackbar.i()
                }
                return unit
            }
            else -> {
                // Any kind above 20, or below 0, lands here and expects a ProgressFragment target.
                val status = value as WorkStatus
                val fragment = t as ProgressFragment

                // Only RUNNING gets the first color. Every other state gets the second one.
                val color = if (status.state == WorkState.RUNNING) {
                    m3.c_2.m(2131099706, fragment)
                } else {
                    m3.c_2.m(2131099707, fragment)
                }
                fragment.binding.progressIndicator.setIndicatorColor(color)

                val state = status.state
                // Only SUCCEEDED and FAILED end the screen. Updates are cancelled before
                // ProgressCompletion is launched with that final state.
                if (state == WorkState.SUCCEEDED || state == WorkState.FAILED) {
                    fragment.viewModel.cancelUpdates()
                    z8.x_2.p(S_2.f(fragment), null, null, ProgressCompletion(fragment, state, null), 3)
                }
                return unit
            }
        }
    }
}
