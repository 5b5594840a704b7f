package app.api.graphql

import apollo.Data

data class UserLoginData(val userLogin: UserLogin) : Data {
  override fun toString(): String = "Data(userLogin=$userLogin)"
}
