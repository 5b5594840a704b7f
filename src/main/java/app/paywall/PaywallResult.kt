package app.paywall

import android.os.Parcelable

/** How a paywall ended: dismissed, purchased, restored or failed. */
sealed class PaywallResult : Parcelable
