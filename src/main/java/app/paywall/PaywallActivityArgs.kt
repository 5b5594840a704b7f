package app.paywall

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Arguments for the Paywall activity.
 *
 * @param offeringId The ID of the offering to display.
 * @param placementId The ID of the placement to display, if any.
 */
@Parcelize
public data class PaywallActivityArgs(
    @JvmField
    public val offeringId: String,

    @JvmField
    public val placementId: String?,
) : Parcelable
