package app.api.graphql

import com.apollographql.apollo3.api.Mutation


/**
 * login is nullable, so a response without a login result still parses.
 */
data class LoginData(val login: Login?) : Mutation.Data {
  override fun toString(): String = "Data(login=$login)"
}
