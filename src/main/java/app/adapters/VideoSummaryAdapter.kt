package app.adapters

import app.api.graphql.Explore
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
 * Builds the Explore entries inside each Category's explore list.
 */
object VideoSummaryAdapter : Adapter<Explore> {
    /**
     * Order matters because each name's index is its when branch, so "id" is 5 and "aspectRatio"
     * is 8. Insert new names only at the end, or renumber the branches.
     */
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

    /**
     * id is the only required field, and without it the !! below throws NullPointerException.
     * categoryId and the rest stay null when absent or JSON null.
     */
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

        // A repeated key overwrites the earlier value. The loop stops on any index that has no
        // branch.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> thumbnailUrl =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)

                2 -> style = EnumAdapters.VIDEO_STYLE.nullable()
                    .fromJson(reader, customScalarAdapters)

                3 -> prompt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> motionScore =
                    EnumAdapters.MOTION_SCORE.nullable()
                        .fromJson(reader, customScalarAdapters)

                5 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                6 -> gif = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> categoryId =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)

                8 -> aspectRatio =
                    EnumAdapters.ASPECT_RATIO.nullable()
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

    /**
     * Writes all nine fields, nulls included, in RESPONSE_FIELDS order. Opening the object is left
     * to the caller, such as obj().
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Explore
    ) {
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("thumbnailUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnailUrl)
        writer.name("style")
        EnumAdapters.VIDEO_STYLE.nullable()
            .toJson(writer, customScalarAdapters, value.style)
        writer.name("prompt")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.prompt)
        writer.name("motionScore")
        EnumAdapters.MOTION_SCORE.nullable()
            .toJson(writer, customScalarAdapters, value.motionScore)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("gif")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.gif)
        writer.name("categoryId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.categoryId)
        writer.name("aspectRatio")
        EnumAdapters.ASPECT_RATIO.nullable()
            .toJson(writer, customScalarAdapters, value.aspectRatio)
    }
}
