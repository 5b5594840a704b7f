package app.api.graphql

import app.adapters.DeleteVideoFromLibraryAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * videoId is declared String! in the document, so it is always written as a non-null string.
 */
data class DeleteVideoFromLibraryMutation(val videoId: String) : Mutation<DeleteVideoFromLibraryData> {
  override fun adapter() = DeleteVideoFromLibraryAdapter.obj()

  override fun name(): String = "DeleteVideoFromLibrary"

  /**
   * Apollo uses this as the operation id, for example for persisted queries, so it must be
   * regenerated whenever document() changes.
   */
  override fun id(): String =
      "f28a578743733ac1dc419190778c7cd8cb5d3642d3c35f03805b4fab9697049e"

  override fun document(): String =
      "mutation DeleteVideoFromLibrary(\$videoId: String!) { deleteVideoFromLibrary(videoId: \$videoId) { id isVisible } }"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The variable name must match $videoId in the document exactly.
    writer.name("videoId")
    StringAdapter.toJson(writer, customScalarAdapters, videoId)
  }

    override fun rootField() = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()
}
