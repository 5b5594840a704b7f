package app.api.graphql

import app.adapters.LoginAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * password is optional in the document, while email is required.
 */
data class LoginMutation(
    val email: String, val password: Optional<String?>
) : Mutation<LoginData> {
  override fun adapter() = LoginAdapter.obj()

  override fun name(): String = "Login"

  override fun id(): String = "16b302343f41678828b1cdae00f0bf5fa578d7a7fb52cf19a096eca02a198c94"

  /**
   * The nested user selection must match the User and UserTotalCredit fields that LoginAdapter
   * reads.
   */
  override fun document(): String = "mutation Login(\$email: String!, \$password: String) { login(email: \$email, password: \$password) { token user { isPremium premiumExpiryDate totalCredit { dailyCredit total } } } }"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, email)
    // password is always written, so both Absent and Present(null) reach the server as an explicit
    // JSON null.
    writer.name("password")
    NullableStringAdapter.toJson(writer, customScalarAdapters, password.getOrNull())
  }

    override fun rootField() = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()
}
