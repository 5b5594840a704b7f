// Stand-in for RevenueCat's errors (billing is not rebuilt here).
package com.revenuecat.purchases

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

enum class PurchasesErrorCode { StoreProblemError, ConfigurationError }

@Parcelize
data class PurchasesError(val code: PurchasesErrorCode, val underlyingErrorMessage: String?) : Parcelable

open class PurchasesException(val error: PurchasesError) : Exception(error.underlyingErrorMessage)

class PurchasesTransactionException(error: PurchasesError, val userCancelled: Boolean) : PurchasesException(error)
