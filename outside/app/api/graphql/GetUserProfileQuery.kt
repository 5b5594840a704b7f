package app.api.graphql

import app.adapters.GetUserProfileAdapter
import apollo.Adapters
import apollo.CustomScalarAdapters
import apollo.Query
import json.JsonWriter

class GetUserProfileQuery() : Query<GetUserProfileData> {
  override fun adapter(): support.ObjectWrapper = Adapters.obj(GetUserProfileAdapter)

  override fun operationName(): String = "GetUserProfile"

  override fun documentHash(): String =
          "6c8e2f82d563f5fa9854e18de2113fa59190d2d4ecda0278614eddfead8b351b"

  override fun document(): String = "query GetUserProfile { getUserProfile { totalCredit { dailyCredit total } premiumExpiryDate isPremium } }"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun equals(other: Any?): Boolean = other?.javaClass == GetUserProfileQuery::class.java

  override fun hashCode(): Int = GetUserProfileQuery::class.hashCode()
}
