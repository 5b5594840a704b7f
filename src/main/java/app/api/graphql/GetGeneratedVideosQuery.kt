package app.api.graphql

import app.api.graphql.type.VideoStatus
import app.api.graphql.type.adapter.EnumAdapters
import app.adapters.UserVideosAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * Absent leaves the status variable out of the request, while Present(null) sends an explicit
 * null.
 */
class GetGeneratedVideosQuery(val status: Optional<VideoStatus?> = Optional.Absent) : Query<UserVideosData> {
  override fun adapter() = UserVideosAdapter.obj()

  override fun name(): String = "GetGeneratedVideos"

  override fun id(): String = "b06150c2b00301797b58fa52d961f99eb57328cdfc97b42ae6b919c5b8b704cf"

  /**
   * The selected fields must stay in step with what UserVideosAdapter reads into UserVideosData.
   */
  override fun document(): String = "query GetGeneratedVideos(\$status: StatusEnum) { getUserVideos(status: \$status) { id flagged isVisible prompt thumbnailUrl title url status inputImageUrl style motionScore model } }"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The variable is only sent when a value was supplied
    if (status is Optional.Present) {
      writer.name("status")
      // present() unwraps the Optional, and nullable() lets a Present(null) be written as JSON
      // null.
      EnumAdapters.VIDEO_STATUS.nullable().present().toJson(writer, customScalarAdapters, status)
    }
  }

  /**
   * Equality and hashing depend only on status, so two queries with the same filter are
   * interchangeable as map keys.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetGeneratedVideosQuery) return false
    return status == other.status
  }

  override fun hashCode(): Int {
    var result = status.hashCode()
    return result
  }

  override fun toString(): String {
    return "GetGeneratedVideosQuery(status=$status)"
  }

    override fun rootField() = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()
}
