package app.api.graphql

import app.adapters.CategoriesAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * This query declares no variables, so any two instances stand for the same request.
 */
class GetCategoriesQuery : Query<CategoriesData> {
    override fun name() = "GetCategories"

    override fun adapter() = CategoriesAdapter.obj()

    override fun document() = "query GetCategories { getCategories { isExplore description gif explore { url thumbnailUrl style prompt motionScore id gif categoryId aspectRatio } id model name prompt thumbnail type video } }"

    override fun id() = "5766f9ff91011708f7ccd0e0ceca1677f91cc0c98beaa93881eba92823a83ea5"

    /**
     * Writes nothing because the document declares no variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}

    // All instances are equal, as the query has no variables
    override fun equals(other: Any?): Boolean = other != null && other.javaClass == GetCategoriesQuery::class.java

    /**
     * The hash comes from the class, matching equals: every instance hashes alike.
     */
    override fun hashCode(): Int = GetCategoriesQuery::class.hashCode()

    override fun rootField() = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()
}
