package app.api.graphql

import com.apollographql.apollo3.api.Mutation


/**
 * Root payload of the UserLogin mutation; userLogin is non-nullable here.
 */
data class UserLoginData(val userLogin: UserLogin) : Mutation.Data {
  override fun toString(): String = "Data(userLogin=$userLogin)"
}
