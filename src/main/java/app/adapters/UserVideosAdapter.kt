package app.adapters

import app.api.graphql.UserVideo
import app.api.graphql.UserVideosData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * Top-level adapter for getUserVideos. Each element is a UserVideo parsed by VideoDetailAdapter.
 */
object UserVideosAdapter: Adapter<UserVideosData> {
  val RESPONSE_FIELDS = listOf("getUserVideos")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserVideosData {
    // A missing key leaves this null, and the !! below throws. An empty array gives an empty list.
    var getUserVideos: List<UserVideo>? = null

    loop@ while (true) {
      when(reader.selectName(RESPONSE_FIELDS)) {
        0 -> getUserVideos = VideoDetailAdapter.obj().list().fromJson(reader, customScalarAdapters)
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
    VideoDetailAdapter.obj().list().toJson(writer, customScalarAdapters,  value.userVideos)
  }
}
