package app.adapters

import app.api.graphql.UserVideo
import app.api.graphql.type.MotionScore
import app.api.graphql.type.PredictStatusEnum
import app.api.graphql.type.VideoModel
import app.api.graphql.type.VideoStyle
import app.api.graphql.type.adapter.EnumAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

object VideoDetailAdapter : Adapter<UserVideo> {
    /**
     * These indices drive the when branches: "status" is 7 and "model" is 11. Adding a name
     * anywhere but the end shifts the later indices and means renumbering the branches.
     */
    val RESPONSE_FIELDS = listOf(
        "id",
        "flagged",
        "isVisible",
        "prompt",
        "thumbnailUrl",
        "title",
        "url",
        "status",
        "inputImageUrl",
        "style",
        "motionScore",
        "model"
    )

    /**
     * id, flagged, isVisible and status are required, and an absent key throws
     * NullPointerException at its !!. Every other field becomes null when absent or JSON null.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UserVideo {
        var id: String? = null
        var flagged: Boolean? = null
        var isVisible: Boolean? = null
        var prompt: String? = null
        var thumbnailUrl: String? = null
        var title: String? = null
        var url: String? = null
        var status: PredictStatusEnum? = null
        var inputImageUrl: String? = null
        var style: VideoStyle? = null
        var motionScore: MotionScore? = null
        var model: VideoModel? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> flagged = BooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> isVisible = BooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> prompt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> thumbnailUrl =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)

                5 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Unrecognised raw values fall back to UNKNOWN__
                7 -> status = reader.nextString()!!.let { rawValue ->
                    PredictStatusEnum.values()
                        .find { it.rawValue == rawValue } ?: PredictStatusEnum.UNKNOWN__
                }

                8 -> inputImageUrl =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)

                9 -> style =
                    EnumAdapters.VIDEO_STYLE.nullable()
                        .fromJson(reader, customScalarAdapters)

                10 -> motionScore =
                    EnumAdapters.MOTION_SCORE.nullable()
                        .fromJson(reader, customScalarAdapters)

                11 -> model =
                    EnumAdapters.VIDEO_MODEL.nullable()
                        .fromJson(reader, customScalarAdapters)

                else -> break@loop
            }
        }
        // A duplicate key keeps its last value. A JSON null status has already thrown from
        // nextString()!! before this point.
        return UserVideo(
            id = id!!,
            flagged = flagged!!,
            isVisible = isVisible!!,
            prompt = prompt,
            thumbnailUrl = thumbnailUrl,
            title = title,
            url = url,
            status = status!!,
            inputImageUrl = inputImageUrl,
            style = style,
            motionScore = motionScore,
            model = model
        )
    }

    /**
     * Writes all twelve fields in RESPONSE_FIELDS order, nulls included, without opening an object
     * itself.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UserVideo
    ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("flagged")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.flagged)
        writer.name("isVisible")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isVisible)
        writer.name("prompt")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.prompt)
        writer.name("thumbnailUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnailUrl)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("status")
        // status is written as its raw string. An unrecognised value read earlier became
        // UNKNOWN__, so the original string is not written back.
        writer.value(value.status.rawValue)
        writer.name("inputImageUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.inputImageUrl)
        writer.name("style")
        EnumAdapters.VIDEO_STYLE.nullable()
            .toJson(writer, customScalarAdapters, value.style)
        writer.name("motionScore")
        EnumAdapters.MOTION_SCORE.nullable()
            .toJson(writer, customScalarAdapters, value.motionScore)
        writer.name("model")
        EnumAdapters.VIDEO_MODEL.nullable()
            .toJson(writer, customScalarAdapters, value.model)
    }
}
