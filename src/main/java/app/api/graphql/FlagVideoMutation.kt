package app.api.graphql

import app.adapters.FlagVideoAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * videoId is required by the document, so the variable is written unconditionally.
 */
data class FlagVideoMutation(val videoId: String) : Mutation<FlagVideoData> {
  override fun adapter() = FlagVideoAdapter.obj()

  override fun name(): String = "FlagVideo"

  override fun id(): String =
      "25b16f70bd5f337ffb3699d06fbf5a9681ead62a0e4c5b080609a73e32788008"

  /**
   * Only flagged is selected, so FlagVideoAdapter has no other field to read here.
   */
  override fun document(): String =
      "mutation FlagVideo(\$videoId: String!) { flagVideo(videoId: \$videoId) { flagged } }"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("videoId")
    StringAdapter.toJson(writer, customScalarAdapters, videoId)
  }

    override fun rootField() = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()
}
