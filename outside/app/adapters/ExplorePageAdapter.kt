package app.adapters

import app.api.graphql.ExplorePage
import app.api.graphql.ExplorePageData
import app.api.support.Adapter
import app.api.support.Adapters
import app.api.support.CustomScalarAdapters
import app.api.support.JsonReader
import app.api.support.JsonWriter

object ExplorePageAdapter: Adapter<ExplorePageData> {
    val RESPONSE_FIELDS = listOf("getExplorePage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExplorePageData {
        var getExplorePage: List<ExplorePage>? = null

        loop@ while (true) {
            when(reader.selectName(RESPONSE_FIELDS)) {
                0 -> getExplorePage = Adapters.list(Adapters.NonNull(VideoRefAdapter)).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return ExplorePageData(
            explorePage = getExplorePage!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExplorePageData) {
        writer.name("getExplorePage")
        Adapters.list(Adapters.NonNull(VideoRefAdapter)).toJson(writer, customScalarAdapters, value.explorePage)
    }
}
