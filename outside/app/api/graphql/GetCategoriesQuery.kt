package app.api.graphql

import app.adapters.CategoriesAdapter

class GetCategoriesQuery : s2.v_2 {
    override fun a() = "GetCategories"

    override fun b() = s2.c_2.b(CategoriesAdapter)

    override fun d() = "query GetCategories { getCategories { isExplore description gif explore { url thumbnailUrl style prompt motionScore id gif categoryId aspectRatio } id model name prompt thumbnail type video } }"

    override fun c() = "5766f9ff91011708f7ccd0e0ceca1677f91cc0c98beaa93881eba92823a83ea5"

    override fun e(writer: w2.e_2, customScalarAdapters: s2.g_2) {}

    // All instances are equal, as the query has no variables
    override fun equals(other: Any?): Boolean = other != null && other.javaClass == GetCategoriesQuery::class.java

    override fun hashCode(): Int = GetCategoriesQuery::class.hashCode()
}
