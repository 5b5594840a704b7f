package app.api.graphql

import com.apollographql.apollo3.api.Query

data class CategoriesData(val categories: List<Category>) : Query.Data
