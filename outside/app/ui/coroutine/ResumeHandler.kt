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

class ResumeHandler(val kind: Int, val target: Any?) : g_2 {
    override fun d(value: Any?, continuation: g8.f_2<Any?>): Any? {
        val suspended = h8.a_2.COROUTINE_SUSPENDED
        val unit = y_2.a
        val t = target
        when (kind) {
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
                    val binding = fragment.binding!!
                    h_2.h(binding.container, error.localizedMessage ?: defaultMessage).i()
                } else if (state == LoginSuccess) {
                    fragment.z0()
                }
                return unit
            }
            3 -> {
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
            6 -> {
                val state = value as StudioState
                val fragment = t as StudioFragment

                val isPremium = state.isPremium
                fragment.binding.premiumView.visibility = if (isPremium) View.GONE else View.VISIBLE
                fragment.binding.creditsText.text = state.credits.toString()
                fragment.binding.creditsText.invalidate()
                if (UiStates.isIdle(state)) {
                    fragment.viewModel.refresh()
                }
                if (UiStates.isSuccess(state)) {
                    val content = state.content
                    if (content != null) {
                        (fragment.binding.recyclerView.adapter as StudioAdapter).l(content.items)
                    }
                }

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
                if (state !is f0.d_2) {
                    if (state is O_2 || state is a0_2) {
                        throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                    throw A_2(0)
                }
                val result = (t as g_2).d(state.b, continuation)
                return if (result === suspended) result else unit
            }
            13 -> {
                val dataStore = t as N_2
                if (dataStore.g.w() !is O_2) {
                    val result = N_2.d(dataStore, true, continuation)
                    if (result === suspended) {
                        return result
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
                    fragment.binding.priceText.text = fragment.Q(2132017555, content.price)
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
            else -> return unit
        }
    }
}
