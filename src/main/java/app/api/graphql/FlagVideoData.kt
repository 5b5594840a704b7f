package app.api.graphql

import com.apollographql.apollo3.api.Mutation


/**
 * Root payload of the flag mutation, wrapping only the flagged result.
 */
data class FlagVideoData(val flagVideo: FlaggedData) : Mutation.Data {
  override fun toString(): String = "Data(flagVideo=$flagVideo)"
}
