package app.paywall

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticManager
import app.analytics.EventType
import app.analytics.PurchaseEvent
import app.billing.ActiveSubHistoryFound
import app.billing.FailedResult
import app.billing.NoActiveSubHistoryFound
import app.billing.NoPurchaseHistory
import app.billing.PurchaseRepository
import app.billing.SuccessResult
import app.billing.SyncManager
import app.billing.SyncRepository
import app.preferences.UserRepository
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.PurchaseResult
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesTransactionException
import com.revenuecat.purchases.awaitPurchase
import com.callevel.videogen.ui.paywall.PaywallActivity
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class PaywallViewModel @Inject constructor(
    private val purchaseRepository: PurchaseRepository,
    private val localDataSource: UserRepository,
    private val syncManager: SyncManager,
    private val syncRepository: SyncRepository,
    private val analyticManager: AnalyticManager,
) : ViewModel() {
    var offering: Offering? = null
    /**
     * Both must be assigned before any method here runs, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var args: PaywallActivityArgs
    lateinit var paywallListener: PaywallActivity

    suspend fun handlePurchaseResult(purchaseResult: PurchaseResult, rcPackage: Package) {
        // Wait before syncing the purchase
        delay(3000)

        // Load the user first when no auth token is stored yet, before the sync runs.
        if (localDataSource.user.authToken == null) {
            purchaseRepository.loadUser()
        }

        syncManager.sync(true)

        // Only these four package types get a typed event; the PurchaseEvent below is logged for
        // every package.
        val eventType = when (rcPackage.packageType) {
            PackageType.CUSTOM -> EventType.CreditPurchase
            PackageType.ANNUAL -> EventType.YearlyPurchase
            PackageType.MONTHLY -> EventType.MonthlyPurchase
            PackageType.WEEKLY -> EventType.WeeklyPurchase
            else -> null
        }

        eventType?.let {
            analyticManager.logEvent(it)
        }
        val currency = Currency.getInstance(rcPackage.product.price.currencyCode) ?: Currency.getInstance(
            Locale.getDefault())
        // Store prices are in micros, so 4990000 micros divided by 1000000 gives 4.99.
        val value = BigDecimal(rcPackage.product.price.amountMicros)
            .divide(BigDecimal(1000000))

        analyticManager.logEvent(
            PurchaseEvent(
                productId = rcPackage.product.id,
                currency = currency,
                price = value,
            )
        )
        val customerInfo = purchaseResult.customerInfo
        val storeTransaction = purchaseResult.storeTransaction


        // Loading is cleared and the screen finishes only after the delay, sync and analytics
        // complete.
        paywallListener.setLoading(false)

        // Purchase and dismiss both return RESULT_OK; the caller tells them apart by the payload
        // in the intent.
        paywallListener.setResult(Activity.RESULT_OK, PaywallActivity.buildResultIntent(
            PaywallPurchased(
                customerInfo,
            )
        ))
        paywallListener.finish()
    }

    fun finishPaywall() {
        paywallListener.setLoading(false)
        paywallListener.setResult(Activity.RESULT_OK, PaywallActivity.buildResultIntent(PaywallDismissed))
        paywallListener.finish()
    }


    fun purchasePackage(
        activity: Activity,
        rcPackage: Package,
    ) {
        viewModelScope.launch {
            paywallListener.setLoading(true)

            val purchaseParams = PurchaseParams.Builder(activity, rcPackage).build()


            // Only PurchasesTransactionException is caught here; any other exception from the
            // purchase or the follow-up handling escapes the coroutine.
            try {
                val result = Purchases.sharedInstance.awaitPurchase(purchaseParams)
                handlePurchaseResult(result, rcPackage)
            } catch (exception: PurchasesTransactionException) {
                // A user cancel only clears loading; any other transaction failure is recorded to
                // Crashlytics and shown as a dialog.
                if (!exception.userCancelled) {
                    FirebaseCrashlytics.getInstance().recordException(exception)
                    paywallListener.setLoading(false)
                    paywallListener.showConfirmDialog(null)
                } else {
                    paywallListener.setLoading(false)
                }
            }
        }
    }

    fun restorePurchases() {
        // Loading is set before launching so it shows while restore runs; every branch clears it.
        paywallListener.setLoading(true)
        viewModelScope.launch {
            when (val restoreResult = syncRepository.restore()) {
                is FailedResult -> {
                    paywallListener.setLoading(false)
                    // paywallListener serves as the Context for the dialog.
                    MaterialAlertDialogBuilder(paywallListener).apply {
                        setTitle(2132017568)
                        setMessage(2132017566)
                        setPositiveButton(2132017567, null)
                    }.show()
                }
                is SuccessResult -> {
                    paywallListener.setLoading(false)
                    when (restoreResult) {
                        is ActiveSubHistoryFound -> {
                            val customerInfo = restoreResult.customerInfo
                            MaterialAlertDialogBuilder(paywallListener).apply {
                                setTitle(2132017574)
                                setMessage(2132017572)
                                setPositiveButton(2132017573, null)
                                // Only an active subscription passes customerInfo to the dismiss
                                // listener when the dialog closes.
                                setOnDismissListener(PaywallDismissListener(paywallListener, customerInfo))
                            }.show()
                        }
                        is NoActiveSubHistoryFound -> {
                            MaterialAlertDialogBuilder(paywallListener).apply {
                                setTitle(2132017565)
                                setMessage(2132017563)
                                setPositiveButton(2132017564, null)

                            }.show()
                        }
                        is NoPurchaseHistory -> {
                            MaterialAlertDialogBuilder(paywallListener).apply {
                                setTitle(2132017571)
                                setMessage(2132017569)
                                setPositiveButton(2132017570, null)
                            }.show()
                        }
                    }
                }
            }
        }
    }
}
