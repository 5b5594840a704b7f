package app.adapters

import app.api.graphql.UserVideo
import app.api.graphql.type.MotionScore
import app.api.graphql.type.PredictStatusEnum
import app.api.graphql.type.VideoModel
import app.api.graphql.type.VideoStyle
import app.api.graphql.type.adapter.EnumAdapters
import app.api.support.Adapter
import app.api.support.Adapters
import app.api.support.CustomScalarAdapters
import app.api.support.JsonReader
import app.api.support.JsonWriter

object VideoDetailAdapter : Adapter<UserVideo> {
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
                0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> flagged = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> isVisible = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> prompt = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> thumbnailUrl =
                    Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)

                5 -> title = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> url = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Unrecognised raw values fall back to UNKNOWN__
                7 -> status = reader.nextString()!!.let { rawValue ->
                    PredictStatusEnum.values()
                        .find { it.rawValue == rawValue } ?: PredictStatusEnum.UNKNOWN__
                }

                8 -> inputImageUrl =
                    Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)

                9 -> style =
                    Adapters.nullable(EnumAdapters.VIDEO_STYLE)
                        .fromJson(reader, customScalarAdapters)

                10 -> motionScore =
                    Adapters.nullable(EnumAdapters.MOTION_SCORE)
                        .fromJson(reader, customScalarAdapters)

                11 -> model =
                    Adapters.nullable(EnumAdapters.VIDEO_MODEL)
                        .fromJson(reader, customScalarAdapters)

                else -> break@loop
            }
        }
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

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UserVideo
    ) {
        writer.name("id")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("flagged")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.flagged)
        writer.name("isVisible")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.isVisible)
        writer.name("prompt")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.prompt)
        writer.name("thumbnailUrl")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnailUrl)
        writer.name("title")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("url")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("status")
        writer.value(value.status.rawValue)
        writer.name("inputImageUrl")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.inputImageUrl)
        writer.name("style")
        Adapters.nullable(EnumAdapters.VIDEO_STYLE)
            .toJson(writer, customScalarAdapters, value.style)
        writer.name("motionScore")
        Adapters.nullable(EnumAdapters.MOTION_SCORE)
            .toJson(writer, customScalarAdapters, value.motionScore)
        writer.name("model")
        Adapters.nullable(EnumAdapters.VIDEO_MODEL)
            .toJson(writer, customScalarAdapters, value.model)
    }
}
