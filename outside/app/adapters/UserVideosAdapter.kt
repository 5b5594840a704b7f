package app.adapters

import app.api.graphql.UserVideo
import app.api.graphql.UserVideosData
import app.api.support.Adapter
import app.api.support.Adapters
import app.api.support.CustomScalarAdapters
import app.api.support.JsonReader
import app.api.support.JsonWriter

object UserVideosAdapter: Adapter<UserVideosData> {
  val RESPONSE_FIELDS = listOf("getUserVideos")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserVideosData {
    var getUserVideos: List<UserVideo>? = null

    loop@ while (true) {
      when(reader.selectName(RESPONSE_FIELDS)) {
        0 -> getUserVideos = Adapters.list(Adapters.NonNull(VideoDetailAdapter)).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return UserVideosData(
      userVideos = getUserVideos!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UserVideosData
  ) {
    writer.name("getUserVideos")
    Adapters.list(Adapters.NonNull(VideoDetailAdapter)).toJson(writer, customScalarAdapters,  value.userVideos)
  }
}
