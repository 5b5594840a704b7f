package app.paywall

/**
 * Custom plans are always enabled; isEnabled has no other condition.
 */
data class Custom(override val id: String) : PlanId {
    override val isEnabled: Boolean
        get() = true
}
