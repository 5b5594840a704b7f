package app.api.graphql

import app.adapters.ExplorePageAdapter

class GetExplorePageQuery : s2.v_2 {
    override fun a() = "GetExplorePage"

    override fun b() = s2.c_2.b(ExplorePageAdapter)

    override fun d() = "query GetExplorePage { getExplorePage { id url prompt thumbnailUrl motionScore style aspectRatio gif } }"

    override fun c() = "5083723f46250426b4d31ef9df86ca1952df0af171f517edbcf345829cbcc18a"

    override fun e(writer: w2.e_2, customScalarAdapters: s2.g_2) {}

    // All instances are equal, as the query has no variables
    override fun equals(other: Any?): Boolean = other != null && other.javaClass == GetExplorePageQuery::class.java

    override fun hashCode(): Int = GetExplorePageQuery::class.hashCode()
}
