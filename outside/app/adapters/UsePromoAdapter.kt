package app.adapters

import app.api.graphql.PromoCode
import app.api.graphql.UsePromoData
import s2.a_2
import s2.c_2
import s2.g_2
import w2.d_2
import w2.e_2

object UsePromoAdapter: a_2<UsePromoData> {
    val FIELD_NAMES: List<String> = listOf("usePromo")
    override fun j(reader: d_2, customScalarAdapters: g_2): UsePromoData {
        var usePromo: PromoCode? = null
        while (true) {
            when (reader.z(FIELD_NAMES)) {
                0 -> usePromo = c_2.b(PromoAdapter).j(reader, customScalarAdapters)
                else -> break
            }
        }
        return UsePromoData(usePromo!!)
    }

    override fun g(writer: e_2, customScalarAdapters: g_2, value: UsePromoData) {
        writer.G("usePromo")
        c_2.b(PromoAdapter).g(writer, customScalarAdapters, value.usePromo)
    }
}
