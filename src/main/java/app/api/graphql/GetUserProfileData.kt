package app.api.graphql

import com.apollographql.apollo3.api.Query


/**
 * Root payload of the profile query; getUserProfile is non-nullable in this model.
 */
data class GetUserProfileData(val getUserProfile: UserProfile) : Query.Data {
  override fun toString(): String = "Data(getUserProfile=$getUserProfile)"
}
