package app.api.graphql

import app.adapters.UsePromoAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * rcUserId is optional in the document, while code is required.
 */
data class UsePromoMutation(val code: String, val rcUserId: Optional<String?>) :
        Mutation<UsePromoData> {
  override fun adapter() = UsePromoAdapter.obj()

  override fun name(): String = "UsePromo"

  override fun id(): String =
      "edf934a03a2468c3759d485ddb0199ebbfaa2a15d08177a41cfb69bdb95afe28"

  /**
   * The selected fields must stay in step with what UsePromoAdapter reads into PromoCode.
   */
  override fun document(): String =
      "mutation UsePromo(\$code: String!, \$rcUserId: String) { usePromo(code: \$code, rcUserId: \$rcUserId) { expiryDate id amount type code createdAt expiryDate id maxUsage updatedAt usedCount } }"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("code")
    StringAdapter.toJson(writer, customScalarAdapters, code)
    // The key is always written, so both Absent and Present(null) send an explicit JSON null,
    // unlike fcmId in UserLoginMutation.
    writer.name("rcUserId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, rcUserId.getOrNull())
  }

    override fun rootField() = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()
}
