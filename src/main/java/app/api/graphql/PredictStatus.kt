package app.api.graphql

import app.api.graphql.type.PredictStatusEnum

data class PredictStatus(val progress: Int, val status: PredictStatusEnum)
