package com.callevel.videogen.paywall

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaseResult
import com.revenuecat.purchases.models.StoreTransaction
import dagger.hilt.android.lifecycle.HiltViewModel
import data.CreditSyncHelper
import data.EventDispatcher
import data.PurchaseRepository
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import local.LocalDataSource
import model.PaywallArgs
import model.PaywallListener

@HiltViewModel
class PaywallViewModel @Inject constructor(
    private val purchaseRepository: PurchaseRepository,
    private val localDataSource: LocalDataSource,
    private val creditSyncHelper: CreditSyncHelper,
    private val dispatcher: EventDispatcher,
) : ViewModel() {

    lateinit var paywallListener: PaywallListener

    lateinit var args: PaywallArgs
        internal set

    private suspend fun handlePurchaseResult(
        purchaseResult: PurchaseResult
    ) {
        // There is a fixed 3 s pause before the account refresh and credit sync. Clearing the view
        // model cancels the whole sequence.
        delay(3000)
        // The purchase repository is refreshed only while the local account has no id yet.
        if (localDataSource.getAccount().id == null) {
            purchaseRepository.refresh()
        }

        creditSyncHelper.sync(true)
        val customerInfo: CustomerInfo = purchaseResult.customerInfo
        val storeTransaction: StoreTransaction = purchaseResult.storeTransaction
        // The listener hears of completion only after the sync returns.
        paywallListener.onPurchaseCompleted(
            customerInfo,
            storeTransaction
        )
    }

    fun cancelPurchase() {
        paywallListener.onPaywallClosed()
    }

    /**
     * paywallListener must be set before this is called, or the completion callback throws.
     */
    fun purchase(packageItem: FragmentActivity, pkg: Package) {
        viewModelScope.launch {
            handlePurchaseResult(purchaseRepository.purchase(packageItem, pkg))
        }
    }

    fun restorePurchases() {
        // Loading is shown here, but nothing in this method hides it after the restore.
        paywallListener.showLoading(true)
        viewModelScope.launch { purchaseRepository.restore() }
    }
}
