package app.api.graphql

import app.adapters.ExplorePageAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * This query has no variables, so every instance stands for the same request.
 */
class GetExplorePageQuery : Query<ExplorePageData> {
    override fun name() = "GetExplorePage"

    override fun adapter() = ExplorePageAdapter.obj()

    override fun document() = "query GetExplorePage { getExplorePage { id url prompt thumbnailUrl motionScore style aspectRatio gif } }"

    override fun id() = "5083723f46250426b4d31ef9df86ca1952df0af171f517edbcf345829cbcc18a"

    /**
     * Empty because the document declares no variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}

    // All instances are equal, as the query has no variables
    override fun equals(other: Any?): Boolean = other != null && other.javaClass == GetExplorePageQuery::class.java

    /**
     * The hash comes from the class, which keeps it consistent with equals.
     */
    override fun hashCode(): Int = GetExplorePageQuery::class.hashCode()

    override fun rootField() = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()
}
