package app.adapters

import app.api.graphql.ExplorePage
import app.api.graphql.type.AspectRatio
import app.api.graphql.type.MotionScore
import app.api.graphql.type.VideoStyle
import app.api.graphql.type.adapter.EnumAdapters
import app.api.support.Adapter
import app.api.support.Adapters
import app.api.support.CustomScalarAdapters
import app.api.support.JsonReader
import app.api.support.JsonWriter

object VideoRefAdapter : Adapter<ExplorePage> {
    val RESPONSE_FIELDS = listOf("id", "url", "prompt", "thumbnailUrl", "motionScore", "style", "aspectRatio" , "gif")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExplorePage {
        var id: String? = null
        var url: String? = null
        var prompt: String? = null
        var thumbnailUrl: String? = null
        var motionScore: MotionScore? = null
        var style: VideoStyle? = null
        var aspectRatio: AspectRatio? = null
        var gif: String? = null
        loop@ while(true) {
            when(reader.selectName(RESPONSE_FIELDS)) {
                0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> url = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> prompt = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> thumbnailUrl = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> motionScore = Adapters.nullable(EnumAdapters.MOTION_SCORE).fromJson(reader, customScalarAdapters)
                5 -> style = Adapters.nullable(EnumAdapters.VIDEO_STYLE).fromJson(reader, customScalarAdapters)
                6 -> aspectRatio = Adapters.nullable(EnumAdapters.ASPECT_RATIO).fromJson(reader, customScalarAdapters)
                7 -> gif = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return ExplorePage(
            id = id!!,
            url = url,
            prompt = prompt,
            thumbnailUrl = thumbnailUrl,
            motionScore = motionScore,
            style = style,
            aspectRatio = aspectRatio,
            gif = gif
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExplorePage) {
        writer.name("id")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("url")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("prompt")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.prompt)
        writer.name("thumbnailUrl")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnailUrl)
        writer.name("motionScore")
        Adapters.nullable(EnumAdapters.MOTION_SCORE).toJson(writer, customScalarAdapters, value.motionScore)
        writer.name("style")
        Adapters.nullable(EnumAdapters.VIDEO_STYLE).toJson(writer, customScalarAdapters, value.style)
        writer.name("aspectRatio")
        Adapters.nullable(EnumAdapters.ASPECT_RATIO).toJson(writer, customScalarAdapters, value.aspectRatio)
        writer.name("gif")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.gif)
    }
}
