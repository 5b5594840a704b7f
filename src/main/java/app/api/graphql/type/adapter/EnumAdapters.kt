package app.api.graphql.type.adapter

import app.api.graphql.type.AspectRatio
import app.api.graphql.type.ExploreType
import app.api.graphql.type.MotionScore
import app.api.graphql.type.VideoModel
import app.api.graphql.type.VideoStatus
import app.api.graphql.type.VideoStyle
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnumAdapters {
    val ASPECT_RATIO: Adapter<AspectRatio> = EnumAdapter(AspectRatio.values(), AspectRatio.UNKNOWN__)
    val EXPLORE_TYPE: Adapter<ExploreType> = EnumAdapter(ExploreType.values(), ExploreType.UNKNOWN__)
    val MOTION_SCORE: Adapter<MotionScore> = EnumAdapter(MotionScore.values(), MotionScore.UNKNOWN__)
    val VIDEO_MODEL: Adapter<VideoModel> = EnumAdapter(VideoModel.values(), VideoModel.UNKNOWN__)
    val VIDEO_STATUS: Adapter<VideoStatus> = EnumAdapter(VideoStatus.values(), VideoStatus.UNKNOWN__)
    val VIDEO_STYLE: Adapter<VideoStyle> = EnumAdapter(VideoStyle.values(), VideoStyle.UNKNOWN__)

    // Unrecognised raw values fall back to UNKNOWN__, as in Apollo's generated enum adapters
    private class EnumAdapter<E : Enum<E>>(private val values: Array<E>, private val unknown: E) : Adapter<E> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): E {
            val rawValue = reader.nextString()!!
            return values.find { it.name == rawValue } ?: unknown
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: E) {
            writer.value(value.name)
        }
    }
}
