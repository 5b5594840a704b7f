package app.api.graphql

import com.apollographql.apollo3.api.Mutation

/**
 * predict itself is non-null, while the fields inside Predict may be null.
 */
data class PredictData(
    val predict: Predict
) : Mutation.Data {
    // Printed under the response type's name
    override fun toString() = "Data(predict=$predict)"
}
