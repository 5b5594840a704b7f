package app.api.graphql

import com.apollographql.apollo3.api.Query

/**
 * The property is named predictStatus, but the query field is getPredictStatus.
 */
data class StatusData(
    val predictStatus: PredictStatus
) : Query.Data {
    // Printed under the response type's name
    override fun toString() = "Data(getPredictStatus=$predictStatus)"
}
