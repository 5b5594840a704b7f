package app.api.graphql

import apollo.Data

data class LoginData(val login: Login?) : Data {
  override fun toString(): String = "Data(login=$login)"
}
