package app.api.graphql

import app.adapters.UserLoginAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * fcmId is tri-state: Absent omits the key, Present(null) sends null, and Present(value) sends the
 * value.
 */
data class UserLoginMutation(val rcUserId: String, val fcmId: Optional<String?>) : Mutation<UserLoginData> {
    override fun adapter() = UserLoginAdapter.obj()

    override fun name(): String = "UserLogin"

    override fun id(): String =
            "49539bcf565f588b0a43afa5a5256566f6ae467a27fde1b0448deae11a7438ba"

    /**
     * rcUserId is String! in the document, so it is written unconditionally.
     */
    override fun document(): String =
            "mutation UserLogin(\$rcUserId: String!, \$fcmId: String) { userLogin(rcUserId: \$rcUserId, fcmId: \$fcmId) { token } }"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("rcUserId")
        StringAdapter.toJson(writer, customScalarAdapters, rcUserId)
        // The key is written only inside this branch, so Absent leaves it out of the variables
        // entirely.
        if (fcmId is Optional.Present) {
            writer.name("fcmId")
            // present() unwraps the Optional before the nullable string adapter writes it.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, fcmId)
        }
    }

    override fun rootField() = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()
}
