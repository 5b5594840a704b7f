package app.api.graphql

import app.adapters.UsePromoAdapter
import apollo.Adapters
import apollo.CustomScalarAdapters
import apollo.Mutation
import apollo.Present
import json.JsonWriter

data class UsePromoMutation(val code: String, val rcUserId: Present<String>) :
        Mutation<UsePromoData> {
  override fun adapter(): support.ObjectWrapper = Adapters.obj(UsePromoAdapter)

  override fun operationName(): String = "UsePromo"

  override fun documentHash(): String =
      "edf934a03a2468c3759d485ddb0199ebbfaa2a15d08177a41cfb69bdb95afe28"

  override fun document(): String =
      "mutation UsePromo(\$code: String!, \$rcUserId: String) { usePromo(code: \$code, rcUserId: \$rcUserId) { expiryDate id amount type code createdAt expiryDate id maxUsage updatedAt usedCount } }"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("code")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, code)
    writer.name("rcUserId")
    Adapters.nullable(Adapters.OptionalStringAdapter).toJson(writer, customScalarAdapters, rcUserId)
  }


}
