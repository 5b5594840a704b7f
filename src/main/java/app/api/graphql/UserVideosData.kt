package app.api.graphql

import com.apollographql.apollo3.api.Query

data class UserVideosData(val userVideos: List<UserVideo>) : Query.Data
