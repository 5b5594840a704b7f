package app.api.graphql

import apollo.Data

data class UsePromoData(val usePromo: PromoCode) : Data {
  override fun toString(): String = "Data(usePromo=$usePromo)"
}
