package app.models

import java.time.LocalDate

data class Membership(
    val totalCredit: Int,
    val dailyBalance: Int,
    val hasActiveSub: Boolean,
    val hasAnySubBefore: Boolean,
    val expireDate: LocalDate?
) {
    /**
     * Only hasActiveSub decides this; credits and expireDate have no effect on it.
     */
    val isActive: Boolean get() = hasActiveSub
}
