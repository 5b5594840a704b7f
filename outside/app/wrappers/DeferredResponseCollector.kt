package app.wrappers

import d8.A_2
import d8.t_2
import g9.j
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.UUID
import kotlin.jvm.internal.Ref
import s2.s_2
import w6.p_2

/**
 * kind picks the branch in d: 0 decorates each response with request info, 1 merges incremental
 * payloads. owner, request and state are cast per kind, so only the two constructors' pairings
 * work.
 */
class DeferredResponseCollector private constructor(
    val kind: Int,
    val upstream: C8.g_2,
    val owner: Any,
    val request: Any,
    val state: Any,
) : C8.g_2 {

    constructor(
        upstream: C8.g_2,
        client: HttpTransport,
        request0: p_2,
        accumulator: t2.e_2,
        l: Long
    ) : this(0, upstream, client, request0, accumulator)

    constructor(
        upstream: C8.g_2,
        client: s_2,
        request0: s2.g_2,
        ref: Ref.ObjectRef<*>
    ) : this(1, upstream, client, request0, ref)

    override suspend fun d(value: Any?) {
        if (kind == 0) {
            val response = value as s2.e_2
            val apolloRequest = request as p_2
            val context = state as t2.e_2
            val decorated = HttpTransport.withRequestInfo(owner as HttpTransport, response, apolloRequest.q as UUID, context)
            upstream.d(decorated)
            return
        }
        val payload = value as j
        val ref = state as Ref.ObjectRef<A2.b_2>
        // The merger lives in the shared ref, so it is created on the first value and reused for
        // every later payload.
        if (ref.element == null) {
            ref.element = A2.b_2()
        }
        val merger = ref.element

        val payloadMap = k3.h_2.n(w2.b_2(payload)) as Map<String, Any?>
        val merged = merger!!.b
        // While b is still empty the payload is copied into a unchanged; afterwards payloads are
        // read as incremental patches.
        if (merged.isEmpty()) {
            merger.a.putAll(payloadMap)
        } else {
            val incremental = payloadMap["incremental"] as? List<Map<String, Any?>>
            if (incremental == null) {
                // Setting f here makes this call emit nothing.
                merger.f = true
            } else {
                merger.f = false
                val errors = ArrayList<Map<String, Any?>>()
                val extensions = ArrayList<Map<String, Any?>>()
                for (item in incremental) {
                    val data = item["data"] as Map<String, Any?>?
                    val path = item["path"] as List<Any>
                    // Path keys index lists as Int and maps by key; a missing step throws through
                    // !!.
                    var node: Any = merged["data"] as Map<*, *>
                    if (data != null) {
                        // Walk the path down to the object the deferred data is merged into
                        for (key in path) {
                            node = if (node is List<*>) {
                                node[key as Int]!!
                            } else {
                                (node as Map<*, *>)[key]!!
                            }
                        }
                        A2.b_2.a(node as MutableMap<String, Any?>, data)
                        merger.c.add(
                            s2.i(item["label"] as String?,
                                path)
                        )
                    }
                    val itemErrors = item["errors"] as? List<Map<String, Any?>>
                    if (itemErrors != null) {
                        d8.p_2.h0(errors, itemErrors)
                    }
                    val itemExtensions = item["extensions"] as? Map<String, Any?>
                    if (itemExtensions != null) {
                        extensions.add(itemExtensions)
                    }
                }
                // errors and extensions hold only this payload's items; removing the keys
                // otherwise keeps values from an earlier payload from showing up again.
                if (errors.isNotEmpty()) {
                    merger.a["errors"] = errors
                } else {
                    merger.a.remove("errors")
                }
                if (extensions.isNotEmpty()) {
                    merger.a["extensions"] =
                        A_2.v(c8.i("incremental",
                            extensions))
                } else {
                    merger.a.remove("extensions")
                }
            }
            // A missing hasNext counts as false, making this the last response.
            val hasNext = payloadMap["hasNext"] as Boolean?
            merger.e = hasNext ?: false
        }
        val deferredFragmentIds = merger.d
        val isLast = !merger.e
        val response = if (merger.f) {
            null
        } else {
            val reader = w2.f_2(merged, t_2.p)
            val scalarAdapters = request as s2.g_2
            val adapters = LinkedHashMap<String, Any?>()
            // Adapters are copied into a new map, and only the copy gets the context carrying the
            // current deferred fragment ids.
            adapters.putAll(scalarAdapters.b)
            val builder = scalarAdapters.a.d()
            builder.r = deferredFragmentIds
            val adapterContext = builder.e()
            val newAdapters = s2.g_2(adapters, adapterContext)
            val responseBuilder = n3.j.l(owner as s_2,
                reader, newAdapters).a()
            responseBuilder.g = isLast
            responseBuilder.a()
        }
        if (response != null) {
            upstream.d(response)
        }
    }
}
