package app.adapters

import app.api.graphql.Category
import app.api.graphql.Explore
import app.api.graphql.type.ExploreType
import app.api.graphql.type.VideoModel
import app.api.graphql.type.adapter.EnumAdapters
import app.api.support.Adapter
import app.api.support.Adapters
import app.api.support.CustomScalarAdapters
import app.api.support.JsonReader
import app.api.support.JsonWriter

object ExploreResultAdapter : Adapter<Category> {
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

        loop@ while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> isExplore = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> description = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> gif = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> explore = Adapters.list(Adapters.NonNull(VideoSummaryAdapter)).fromJson(reader,  customScalarAdapters)
                4 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                5 -> model = Adapters.nullable(EnumAdapters.VIDEO_MODEL).fromJson(reader, customScalarAdapters)
                6 -> name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> prompt = Adapters.list(Adapters.StringAdapter).fromJson(reader, customScalarAdapters)
                8 -> thumbnail = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                9 -> type = Adapters.nullable(EnumAdapters.EXPLORE_TYPE).fromJson(reader, customScalarAdapters)
                10 -> video = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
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

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Category) {
        writer.name("isExplore")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.isExplore)
        writer.name("description")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("gif")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.gif)
        writer.name("explore")
        Adapters.list(Adapters.NonNull(VideoSummaryAdapter)).toJson(writer, customScalarAdapters, value.explore)
        writer.name("id")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("model")
        Adapters.nullable(EnumAdapters.VIDEO_MODEL).toJson(writer, customScalarAdapters, value.model)
        writer.name("name")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("prompt")
        Adapters.list(Adapters.StringAdapter).toJson(writer, customScalarAdapters, value.prompt)
        writer.name("thumbnail")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnail)
        writer.name("type")
        Adapters.nullable(EnumAdapters.EXPLORE_TYPE).toJson(writer, customScalarAdapters, value.type)
        writer.name("video")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.video)
    }
}
