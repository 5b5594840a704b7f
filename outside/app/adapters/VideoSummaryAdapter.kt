package app.adapters

import app.api.graphql.Explore
import app.api.graphql.type.AspectRatio
import app.api.graphql.type.MotionScore
import app.api.graphql.type.VideoStyle
import app.api.graphql.type.adapter.EnumAdapters
import app.api.support.Adapter
import app.api.support.Adapters
import app.api.support.CustomScalarAdapters
import app.api.support.JsonReader
import app.api.support.JsonWriter

object VideoSummaryAdapter : Adapter<Explore> {
    val RESPONSE_FIELDS = listOf(
        "url",
        "thumbnailUrl",
        "style",
        "prompt",
        "motionScore",
        "id",
        "gif",
        "categoryId",
        "aspectRatio"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Explore {
        var url: String? = null
        var thumbnailUrl: String? = null
        var style: VideoStyle? = null
        var prompt: String? = null
        var motionScore: MotionScore? = null
        var id: String? = null
        var gif: String? = null
        var categoryId: String? = null
        var aspectRatio: AspectRatio? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> url = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> thumbnailUrl =
                    Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)

                2 -> style = Adapters.nullable(EnumAdapters.VIDEO_STYLE)
                    .fromJson(reader, customScalarAdapters)

                3 -> prompt = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> motionScore =
                    Adapters.nullable(EnumAdapters.MOTION_SCORE)
                        .fromJson(reader, customScalarAdapters)

                5 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                6 -> gif = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> categoryId =
                    Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)

                8 -> aspectRatio =
                    Adapters.nullable(EnumAdapters.ASPECT_RATIO)
                        .fromJson(reader, customScalarAdapters)

                else -> break@loop
            }
        }
        return Explore(
            url = url,
            thumbnailUrl = thumbnailUrl,
            style = style,
            prompt = prompt,
            motionScore = motionScore,
            id = id!!,
            gif = gif,
            categoryId = categoryId,
            aspectRatio = aspectRatio
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Explore
    ) {
        writer.name("url")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("thumbnailUrl")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnailUrl)
        writer.name("style")
        Adapters.nullable(EnumAdapters.VIDEO_STYLE)
            .toJson(writer, customScalarAdapters, value.style)
        writer.name("prompt")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.prompt)
        writer.name("motionScore")
        Adapters.nullable(EnumAdapters.MOTION_SCORE)
            .toJson(writer, customScalarAdapters, value.motionScore)
        writer.name("id")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("gif")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.gif)
        writer.name("categoryId")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.categoryId)
        writer.name("aspectRatio")
        Adapters.nullable(EnumAdapters.ASPECT_RATIO)
            .toJson(writer, customScalarAdapters, value.aspectRatio)
    }
}
