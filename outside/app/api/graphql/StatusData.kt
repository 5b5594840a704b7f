package app.api.graphql

data class StatusData(
    val predictStatus: PredictStatus
) : s2.r_2 {
    // Printed under the response type's name
    override fun toString() = "Data(getPredictStatus=$predictStatus)"
}
