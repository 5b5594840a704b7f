package app.api.graphql

data class PredictData(
    val predict: Predict
) : s2.r_2 {
    // Printed under the response type's name
    override fun toString() = "Data(predict=$predict)"
}
