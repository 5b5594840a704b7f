package app.adapters

import app.api.graphql.PromoCode
import app.api.graphql.type.VideoStatus
import s2.a_2
import s2.c_2
import s2.g_2
import w2.d_2
import w2.e_2
import java.time.LocalDateTime

object PromoAdapter: a_2<PromoCode> {
    val FIELD_NAMES = listOf("expiryDate", "id", "amount", "type", "code", "createdAt", "maxUsage", "updatedAt", "usedCount")

    override fun j(reader: d_2, customScalarAdapters: g_2): PromoCode {
        var expiryDate: LocalDateTime? = null
        var id: String? = null
        var amount: Int? = null
        var type: VideoStatus? = null
        var code: String? = null
        var createdAt: LocalDateTime? = null
        var maxUsage: Int? = null
        var updatedAt: LocalDateTime? = null
        var usedCount: Int? = null
        while (true) {
            when (reader.z(FIELD_NAMES)) {
                0 -> expiryDate = java.time.LocalDateTime.ofInstant(java.time.Instant.parse(reader.k()), java.time.ZoneId.systemDefault())
                1 -> id = c_2.a.j(reader, customScalarAdapters)
                2 -> amount = c_2.b.j(reader, customScalarAdapters)
                3 -> {
                    val tmp = reader.k()!!
                    type = VideoStatus.values().firstOrNull { it.rawValue == tmp } ?: VideoStatus.UNKNOWN__
                }
                4 -> code = c_2.a.j(reader, customScalarAdapters)
                5 -> createdAt = java.time.LocalDateTime.ofInstant(java.time.Instant.parse(reader.k()), java.time.ZoneId.systemDefault())
                6 -> maxUsage = c_2.b.j(reader, customScalarAdapters)
                7 -> updatedAt = java.time.LocalDateTime.ofInstant(java.time.Instant.parse(reader.k()), java.time.ZoneId.systemDefault())
                8 -> usedCount = c_2.b.j(reader, customScalarAdapters)
                else -> break
            }
        }
        return PromoCode(
            expiryDate = expiryDate!!,
            id = id!!,
            amount = amount!!,
            type = type!!,
            code = code!!,
            createdAt = createdAt!!,
            maxUsage = maxUsage!!,
            updatedAt = updatedAt!!,
            usedCount = usedCount!!
        )
    }

    override fun g(writer: e_2, customScalarAdapters: g_2, value: PromoCode) {
        // the date fields are written as names only, without a value
        writer.G("expiryDate")
        writer.G("id")
        c_2.a.g(writer, customScalarAdapters, value.id)
        writer.G("amount")
        c_2.b.g(writer, customScalarAdapters, value.amount)
        writer.G("type")
        writer.u(value.type.rawValue)
        writer.G("code")
        c_2.a.g(writer, customScalarAdapters, value.code)
        writer.G("createdAt")
        writer.G("maxUsage")
        c_2.b.g(writer, customScalarAdapters, value.maxUsage)
        writer.G("updatedAt")
        writer.G("usedCount")
        c_2.b.g(writer, customScalarAdapters, value.usedCount)
    }
}
