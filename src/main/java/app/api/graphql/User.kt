package app.api.graphql

import java.time.LocalDateTime

/**
 * premiumExpiryDate may be null, but totalCredit is always present.
 */
data class User(
        val isPremium: Boolean, val premiumExpiryDate: LocalDateTime?, val totalCredit: UserTotalCredit
)
