package billing

import app.paywall2.PeriodType
import com.revenuecat.purchases.PackageType

/** The billing period a package type stands for. */
fun PackageType.periodType(): PeriodType = when (this) {
    PackageType.ANNUAL -> PeriodType.Year
    PackageType.MONTHLY -> PeriodType.Month
    PackageType.WEEKLY -> PeriodType.Week
    else -> PeriodType.Consumable
}
