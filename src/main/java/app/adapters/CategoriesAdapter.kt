package app.adapters

import app.api.graphql.Category
import app.api.graphql.CategoriesData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the top-level getCategories field. Each list element is parsed by
 * ExploreResultAdapter as a Category.
 */
object CategoriesAdapter : Adapter<CategoriesData> {
    val RESPONSE_FIELDS = listOf(
        "getCategories"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CategoriesData {
        // This stays null if the key never appears, and then the !! below throws
        // NullPointerException. An empty array still gives an empty list and passes.
        var getCategories: List<Category>? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> getCategories = ExploreResultAdapter.obj().list().fromJson(
                    reader,
                    customScalarAdapters
                )

                else -> break@loop
            }
        }
        return CategoriesData(
            categories = getCategories!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CategoriesData
    ) {
        // Only the name and value are written here. Opening and closing the enclosing object is
        // left to the caller.
        writer.name("getCategories")
        ExploreResultAdapter.obj().list().toJson(
            writer,
            customScalarAdapters,
            value.categories
        )
    }
}
