package app.adapters

import app.api.graphql.VideoRef
import app.api.support.Adapter
import app.api.support.Adapters
import app.api.support.CustomScalarAdapters
import app.api.support.JsonReader
import app.api.support.JsonWriter

object IdAdapter : Adapter<VideoRef> {
  val RESPONSE_FIELDS = listOf("id")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): VideoRef {
    var id: String? = null

    loop@ while(true) {
      when(reader.selectName(RESPONSE_FIELDS)) {
        0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return VideoRef(
      id = id!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: VideoRef
  ) {
    writer.name("id")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
