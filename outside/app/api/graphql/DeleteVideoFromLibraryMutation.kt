package app.api.graphql

import app.adapters.DeleteVideoFromLibraryAdapter
import apollo.Adapters
import apollo.CustomScalarAdapters
import apollo.Mutation
import json.JsonWriter

data class DeleteVideoFromLibraryMutation(val videoId: String) : Mutation<DeleteVideoFromLibraryData> {
  override fun adapter(): support.ObjectWrapper = Adapters.obj(DeleteVideoFromLibraryAdapter)

  override fun operationName(): String = "DeleteVideoFromLibrary"

  override fun documentHash(): String =
      "f28a578743733ac1dc419190778c7cd8cb5d3642d3c35f03805b4fab9697049e"

  override fun document(): String =
      "mutation DeleteVideoFromLibrary(\$videoId: String!) { deleteVideoFromLibrary(videoId: \$videoId) { id isVisible } }"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("videoId")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, videoId)
  }


}
