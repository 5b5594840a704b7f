package app.adapters

import app.api.graphql.PromoCode
import app.api.graphql.UsePromoData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object UsePromoAdapter: Adapter<UsePromoData> {
    val FIELD_NAMES: List<String> = listOf("usePromo")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UsePromoData {
        var usePromo: PromoCode? = null
        while (true) {
            // Reading stops at the first selectName result other than 0.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> usePromo = PromoAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // usePromo is required; absence throws here, and PromoAdapter also throws on any missing
        // inner field.
        return UsePromoData(usePromo!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UsePromoData) {
        writer.name("usePromo")
        PromoAdapter.obj().toJson(writer, customScalarAdapters, value.usePromo)
    }
}
