package app.adapters

import app.api.graphql.Predict
import app.api.graphql.PredictData
import s2.a_2
import s2.c_2
import s2.g_2
import w2.d_2
import w2.e_2

object PredictAdapter: a_2<PredictData> {
    val FIELD_NAMES: List<String> = listOf("predict")
    override fun j(reader: d_2, customScalarAdapters: g_2): PredictData {
        var predict: Predict? = null
        while (true) {
            when (reader.z(FIELD_NAMES)) {
                0 -> predict = c_2.b(PredictionResultAdapter).j(reader, customScalarAdapters)
                else -> break
            }
        }
        return PredictData(predict!!)
    }

    override fun g(writer: e_2, customScalarAdapters: g_2, value: PredictData) {
        writer.G("predict")
        c_2.b(PredictionResultAdapter).g(writer, customScalarAdapters, value.predict)
    }
}
