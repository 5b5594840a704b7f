package app.paywall

import kotlinx.parcelize.Parcelize

/**
 * The result state for a dismissed paywall.
 */
@Parcelize
public object PaywallDismissed : PaywallResult()
