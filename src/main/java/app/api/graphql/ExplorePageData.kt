package app.api.graphql

import com.apollographql.apollo3.api.Query

data class ExplorePageData(val explorePage: List<ExplorePage>) : Query.Data
