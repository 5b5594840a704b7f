package app.api.graphql

import app.api.graphql.type.VideoStatus
import java.time.LocalDateTime

/**
 * Promo returned by UsePromo; the three timestamps are LocalDateTime values with no zone attached.
 */
data class PromoCode(
        val expiryDate: LocalDateTime,
        val id: String,
        val amount: Int,
        val type: VideoStatus,
        val code: String,
        val createdAt: LocalDateTime,
        val maxUsage: Int,
        val updatedAt: LocalDateTime,
        val usedCount: Int
) {
  /**
   * The label names the mutation rather than the class.
   */
  override fun toString(): String =
          "UsePromo(expiryDate=$expiryDate, id=$id, amount=$amount, type=$type, code=$code, createdAt=$createdAt, maxUsage=$maxUsage, updatedAt=$updatedAt, usedCount=$usedCount)"
}
