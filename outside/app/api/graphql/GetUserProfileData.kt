package app.api.graphql

import apollo.Data

data class GetUserProfileData(val getUserProfile: UserProfile) : Data {
  override fun toString(): String = "Data(getUserProfile=$getUserProfile)"
}
