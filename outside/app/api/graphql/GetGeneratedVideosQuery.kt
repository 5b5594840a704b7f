package app.api.graphql

import types.VideoStatus
import app.adapters.UserVideosAdapter
import scalars.CustomScalarType
import optional.Optional
import apollo.Absent
import apollo.Adapters
import apollo.CustomScalarAdapters
import apollo.Present
import apollo.Query
import support.ObjectWrapper
import json.JsonWriter

class GetGeneratedVideosQuery(val status: Optional<VideoStatus> = Absent) : Query<UserVideos> {
  override fun adapter(): ObjectWrapper = Adapters.obj(UserVideosAdapter)

  override fun operationName(): String = "GetGeneratedVideos"

  override fun documentHash(): String = "b06150c2b00301797b58fa52d961f99eb57328cdfc97b42ae6b919c5b8b704cf"

  override fun document(): String = "query GetGeneratedVideos(\$status: StatusEnum) { getUserVideos(status: \$status) { id flagged isVisible prompt thumbnailUrl title url status inputImageUrl style motionScore model } }"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The variable is only sent when a value was supplied
    if (status is Present<*>) {
      writer.name("status")
      Adapters.nullable(Adapters.customScalar(CustomScalarType.STATUS_ENUM)).toJson(writer, customScalarAdapters, status)
    }
  }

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
}
