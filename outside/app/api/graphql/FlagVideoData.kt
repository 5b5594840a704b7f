package app.api.graphql

import apollo.Data

data class FlagVideoData(val flagVideo: FlaggedData) : Data {
  override fun toString(): String = "Data(flagVideo=$flagVideo)"
}
