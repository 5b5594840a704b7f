package app.adapters

import app.api.graphql.ExplorePage
import app.api.graphql.ExplorePageData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * Top-level adapter for getExplorePage. Its elements are parsed by VideoRefAdapter into
 * ExplorePage values.
 */
object ExplorePageAdapter: Adapter<ExplorePageData> {
    val RESPONSE_FIELDS = listOf("getExplorePage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExplorePageData {
        // A missing getExplorePage key leaves this null, and the !! below throws. If the key
        // repeats, the last list read wins.
        var getExplorePage: List<ExplorePage>? = null

        loop@ while (true) {
            when(reader.selectName(RESPONSE_FIELDS)) {
                0 -> getExplorePage = VideoRefAdapter.obj().list().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return ExplorePageData(
            explorePage = getExplorePage!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExplorePageData) {
        writer.name("getExplorePage")
        VideoRefAdapter.obj().list().toJson(writer, customScalarAdapters, value.explorePage)
    }
}
