package app.api.graphql

import java.time.LocalDateTime

/**
 * Profile fields from GetUserProfile; premiumExpiryDate may be null.
 */
data class UserProfile(
        val totalCredit: UserProfileTotalCredit, val premiumExpiryDate: LocalDateTime?, val isPremium: Boolean
) {
  override fun toString(): String =
          "GetUserProfile(totalCredit=$totalCredit, premiumExpiryDate=$premiumExpiryDate, isPremium=$isPremium)"
}
