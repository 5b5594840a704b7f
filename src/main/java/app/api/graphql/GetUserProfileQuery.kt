package app.api.graphql

import app.adapters.GetUserProfileAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Takes no variables, so every instance describes the same request.
 */
class GetUserProfileQuery() : Query<GetUserProfileData> {
  override fun adapter() = GetUserProfileAdapter.obj()

  override fun name(): String = "GetUserProfile"

  override fun id(): String =
          "6c8e2f82d563f5fa9854e18de2113fa59190d2d4ecda0278614eddfead8b351b"

  override fun document(): String = "query GetUserProfile { getUserProfile { totalCredit { dailyCredit total } premiumExpiryDate isPremium } }"

  /**
   * Nothing is written because the document declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * Any two instances compare equal, which matches the constant hashCode below.
   */
  override fun equals(other: Any?): Boolean = other?.javaClass == GetUserProfileQuery::class.java

  override fun hashCode(): Int = GetUserProfileQuery::class.hashCode()

    override fun rootField() = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()
}
