package app.api.graphql

import app.adapters.UserLoginAdapter
import optional.Optional
import apollo.Adapters
import apollo.CustomScalarAdapters
import apollo.Mutation
import apollo.Present
import json.JsonWriter

data class UserLoginMutation(val rcUserId: String, val fcmId: Optional<String>) : Mutation<UserLoginData> {
    override fun adapter(): support.ObjectWrapper = Adapters.obj(UserLoginAdapter)

    override fun operationName(): String = "UserLogin"

    override fun documentHash(): String =
            "49539bcf565f588b0a43afa5a5256566f6ae467a27fde1b0448deae11a7438ba"

    override fun document(): String =
            "mutation UserLogin(\$rcUserId: String!, \$fcmId: String) { userLogin(rcUserId: \$rcUserId, fcmId: \$fcmId) { token } }"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("rcUserId")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, rcUserId)
        if (fcmId is Present<*>) {
            writer.name("fcmId")
            Adapters.nullable(Adapters.OptionalStringAdapter).toJson(writer, customScalarAdapters, fcmId)
        }
    }
}
