package app.api.graphql

import app.adapters.LoginAdapter
import apollo.Adapters
import apollo.CustomScalarAdapters
import apollo.Mutation
import apollo.Present
import json.JsonWriter

data class LoginMutation(
    val email: String, val password: Present<String>
) : Mutation<LoginData> {
  override fun adapter(): support.ObjectWrapper = Adapters.obj(LoginAdapter)

  override fun operationName(): String = "Login"

  override fun documentHash(): String = "16b302343f41678828b1cdae00f0bf5fa578d7a7fb52cf19a096eca02a198c94"

  override fun document(): String = "mutation Login(\$email: String!, \$password: String) { login(email: \$email, password: \$password) { token user { isPremium premiumExpiryDate totalCredit { dailyCredit total } } } }"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("email")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, email)
    writer.name("password")
    Adapters.nullable(Adapters.OptionalStringAdapter).toJson(writer, customScalarAdapters, password)
  }


}
