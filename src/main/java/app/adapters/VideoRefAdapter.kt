package app.adapters

import app.api.graphql.ExplorePage
import app.api.graphql.type.AspectRatio
import app.api.graphql.type.MotionScore
import app.api.graphql.type.VideoStyle
import app.api.graphql.type.adapter.EnumAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

/**
 * Builds ExplorePage values, one for each element of the getExplorePage list.
 */
object VideoRefAdapter : Adapter<ExplorePage> {
    /**
     * Position in this list is the branch number, from id at 0 to gif at 7. Add new names at the
     * end unless the branches are renumbered.
     */
    val RESPONSE_FIELDS = listOf("id", "url", "prompt", "thumbnailUrl", "motionScore", "style", "aspectRatio" , "gif")

    /**
     * Only id is required, and an absent id makes the !! throw NullPointerException. Every other
     * field is null when absent or JSON null.
     */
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
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> prompt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> thumbnailUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> motionScore = EnumAdapters.MOTION_SCORE.nullable().fromJson(reader, customScalarAdapters)
                5 -> style = EnumAdapters.VIDEO_STYLE.nullable().fromJson(reader, customScalarAdapters)
                6 -> aspectRatio = EnumAdapters.ASPECT_RATIO.nullable().fromJson(reader, customScalarAdapters)
                7 -> gif = NullableStringAdapter.fromJson(reader, customScalarAdapters)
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

    /**
     * Emits all eight fields in RESPONSE_FIELDS order, writing JSON null for null fields. The
     * enclosing object comes from the caller, such as the obj() wrapper.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExplorePage) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("prompt")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.prompt)
        writer.name("thumbnailUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnailUrl)
        writer.name("motionScore")
        EnumAdapters.MOTION_SCORE.nullable().toJson(writer, customScalarAdapters, value.motionScore)
        writer.name("style")
        EnumAdapters.VIDEO_STYLE.nullable().toJson(writer, customScalarAdapters, value.style)
        writer.name("aspectRatio")
        EnumAdapters.ASPECT_RATIO.nullable().toJson(writer, customScalarAdapters, value.aspectRatio)
        writer.name("gif")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.gif)
    }
}
