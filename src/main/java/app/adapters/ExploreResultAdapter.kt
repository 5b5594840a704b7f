package app.adapters

import app.api.graphql.Category
import app.api.graphql.Explore
import app.api.graphql.type.ExploreType
import app.api.graphql.type.VideoModel
import app.api.graphql.type.adapter.EnumAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ExploreResultAdapter : Adapter<Category> {
    /**
     * Each name's position is its branch number in fromJson, so "type" is index 9. Reordering or
     * inserting a name here means renumbering the when branches.
     */
    val RESPONSE_FIELDS = listOf(
        "isExplore",
        "description",
        "gif",
        "explore",
        "id",
        "model",
        "name",
        "prompt",
        "thumbnail",
        "type",
        "video"
    )

    /**
     * isExplore, explore, id and prompt are required, and an absent key makes its !! throw
     * NullPointerException. The other fields end up null when absent or JSON null, and the two
     * cases look the same.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Category {
        var isExplore: Boolean? = null
        var description: String? = null
        var gif: String? = null
        var explore: List<Explore>? = null
        var id: String? = null
        var model: VideoModel? = null
        var name: String? = null
        var prompt: List<String>? = null
        var thumbnail: String? = null
        var type: ExploreType? = null
        var video: String? = null

        // A repeated key overwrites the earlier value. The loop ends on any index that has no
        // branch.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> isExplore = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> gif = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> explore = VideoSummaryAdapter.obj().list().fromJson(reader,  customScalarAdapters)
                4 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                5 -> model = EnumAdapters.VIDEO_MODEL.nullable().fromJson(reader, customScalarAdapters)
                6 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> prompt = StringAdapter.list().fromJson(reader, customScalarAdapters)
                8 -> thumbnail = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                9 -> type = EnumAdapters.EXPLORE_TYPE.nullable().fromJson(reader, customScalarAdapters)
                10 -> video = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return Category(
            isExplore = isExplore!!,
            description = description,
            gif = gif,
            explore = explore!!,
            id = id!!,
            model = model,
            name = name,
            prompt = prompt!!,
            thumbnail = thumbnail,
            type = type,
            video = video
        )
    }

    /**
     * Writes every field, nulls included, in RESPONSE_FIELDS order. The enclosing object is opened
     * by whatever wraps this adapter, such as obj().
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Category) {
        writer.name("isExplore")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isExplore)
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("gif")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.gif)
        writer.name("explore")
        VideoSummaryAdapter.obj().list().toJson(writer, customScalarAdapters, value.explore)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("model")
        EnumAdapters.VIDEO_MODEL.nullable().toJson(writer, customScalarAdapters, value.model)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("prompt")
        StringAdapter.list().toJson(writer, customScalarAdapters, value.prompt)
        writer.name("thumbnail")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnail)
        writer.name("type")
        EnumAdapters.EXPLORE_TYPE.nullable().toJson(writer, customScalarAdapters, value.type)
        writer.name("video")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.video)
    }
}
