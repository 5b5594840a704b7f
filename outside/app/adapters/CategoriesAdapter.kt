package app.adapters

import app.api.graphql.Category
import app.api.graphql.CategoriesData
import app.api.support.Adapter
import app.api.support.Adapters
import app.api.support.CustomScalarAdapters
import app.api.support.JsonReader
import app.api.support.JsonWriter

object CategoriesAdapter : Adapter<CategoriesData> {
    val RESPONSE_FIELDS = listOf(
        "getCategories"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CategoriesData {
        var getCategories: List<Category>? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> getCategories = Adapters.list(Adapters.NonNull(ExploreResultAdapter)).fromJson(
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
        writer.name("getCategories")
        Adapters.list(Adapters.NonNull(ExploreResultAdapter)).toJson(
            writer,
            customScalarAdapters,
            value.categories
        )
    }
}
