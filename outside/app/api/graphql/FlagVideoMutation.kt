package app.api.graphql

import app.adapters.FlagVideoAdapter
import apollo.Adapters
import apollo.CustomScalarAdapters
import apollo.Mutation
import json.JsonWriter

data class FlagVideoMutation(val videoId: String) : Mutation<FlagVideoData> {
  override fun adapter(): support.ObjectWrapper = Adapters.obj(FlagVideoAdapter)

  override fun operationName(): String = "FlagVideo"

  override fun documentHash(): String =
      "25b16f70bd5f337ffb3699d06fbf5a9681ead62a0e4c5b080609a73e32788008"

  override fun document(): String =
      "mutation FlagVideo(\$videoId: String!) { flagVideo(videoId: \$videoId) { flagged } }"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("videoId")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, videoId)
  }


}
