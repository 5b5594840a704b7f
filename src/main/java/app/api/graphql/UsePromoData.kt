package app.api.graphql

import com.apollographql.apollo3.api.Mutation


/**
 * Root payload of the promo mutation.
 */
data class UsePromoData(val usePromo: PromoCode) : Mutation.Data {
  override fun toString(): String = "Data(usePromo=$usePromo)"
}
