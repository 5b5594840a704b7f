package support

import V.x0_2
import android.os.Handler
import android.os.Looper
import android.util.SparseBooleanArray
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.internal.play_billing.J0_2
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * One holder serves several roles, and value and ready mean something different in each; every
 * method casts value to its own role's type, so a call from another role fails with
 * ClassCastException.
 */
class ObjectWrapper : X4.s_2, V5.j, s2.a_2 {
    var value: Any? = null
    var ready = false

    constructor()

    constructor(parent: Any?) {
        value = parent
        ready = true
    }

    /**
     * Kind 7 makes a flag set to fill; every other kind makes a handler on the main looper.
     */
    constructor(kind: Int) {
        value = when (kind) {
            7 -> SparseBooleanArray()
            else -> Handler(Looper.getMainLooper(), HandlerCallback(0))
        }
    }

    /**
     * In this role ready holds the default direction that isRtl falls back to.
     */
    constructor(heuristic: T.f_2?, defaultIsRtl: Boolean) {
        value = heuristic
        ready = defaultIsRtl
    }

    /**
     * ready must be true before the first call so no separator is written first; indices 1, 4, 7
     * produce "1, 4, 7".
     */
    override fun a(element: V5.i, index: Int) {
        val first = ready
        val builder = value as StringBuilder
        if (first) {
            ready = false
        } else {
            builder.append(", ")
        }
        builder.append(index)
    }

    /**
     * Applies the system bar insets to the padding and margins of the view of the [BottomSheetBehavior].
     */
    override fun b(view: View, insets: x0_2, padding: X4.t_2): x0_2 {
        val impl = insets.a
        val systemBarsAndCutouts = impl.f(7)
        val gestures = impl.f(32)
        val parent = value as BottomSheetBehavior<*>
        parent.w = systemBarsAndCutouts.b

        val isRtl = X4.p_2.g(view)
        var paddingBottom = view.paddingBottom
        var paddingLeft = view.paddingLeft
        var paddingRight = view.paddingRight

        if (parent.o) {
            parent.v = insets.a()
            paddingBottom = parent.v + padding.d
        }

        val left = systemBarsAndCutouts.a
        if (parent.p) {
            // Under RTL the original paddings a and c swap sides, so each edge keeps its start or
            // end padding.
            paddingLeft = (if (isRtl) padding.c else padding.a) + left
        }

        val right = systemBarsAndCutouts.c
        if (parent.q) {
            paddingRight = (if (isRtl) padding.a else padding.c) + right
        }

        val lp = view.layoutParams as ViewGroup.MarginLayoutParams

        // layoutParams is reassigned only when a margin really changed, so unchanged insets do not
        // request a new layout.
        var needsUpdate = false

        if (parent.s && lp.leftMargin != left) {
            lp.leftMargin = left
            needsUpdate = true
        }

        if (parent.t && lp.rightMargin != right) {
            lp.rightMargin = right
            needsUpdate = true
        }

        if (parent.u && lp.topMargin != systemBarsAndCutouts.b) {
            lp.topMargin = systemBarsAndCutouts.b
            needsUpdate = true
        }

        if (needsUpdate) {
            view.layoutParams = lp
        }

        view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)

        val updateGestures = ready
        if (updateGestures) {
            parent.m = gestures.d
        }

        // S() runs only when the bottom padding or the gesture value was refreshed above.
        if (parent.o || updateGestures) {
            parent.S()
        }

        return insets
    }

    /**
     * buildFlags sets ready, and both methods pass !ready to the same check, so flags can be added
     * only until the set is built once.
     */
    fun addFlag(flag: Int) {
        C0.a_2.i(!ready)
        (value as SparseBooleanArray).append(flag, true)
    }

    fun buildFlags(): z0.n_2 {
        C0.a_2.i(!ready)
        ready = true
        return z0.n_2(value as SparseBooleanArray)
    }

    fun isDefaultRtl(): Boolean {
        return ready
    }

    fun markReady() {
        ready = true
    }

    /**
     * When ready, output goes first into a w2.j and is then copied to writer; a writer that is
     * already a w2.j is written straight.
     */
    override fun g(writer: w2.e_2, customScalarAdapters: s2.g_2, item: Any?) {
        val buffered = ready
        val adapter = value as s2.a_2
        if (buffered && writer !is w2.j) {
            val mapWriter = w2.j()
            mapWriter.d()
            adapter.g(mapWriter, customScalarAdapters, item)
            mapWriter.h()
            // Throws IllegalStateException when mapWriter.q is false.
            check(mapWriter.q)
            k3.k_2.g0(writer, mapWriter.p!!)
        } else {
            writer.d()
            adapter.g(writer, customScalarAdapters, item)
            writer.h()
        }
    }

    /**
     * Throws for null text or a length outside 0..text.length; only the first length characters
     * are scanned.
     */
    fun isRtl(text: CharSequence?, length: Int): Boolean {
        if (text == null || length < 0 || text.length - length < 0) {
            throw IllegalArgumentException()
        }
        if ((value as T.f_2?) == null) {
            return isDefaultRtl()
        }
        // 0 means right-to-left, 1 left-to-right and 2 not decided yet.
        var state = 2
        var index = 0
        // The first strong character decides: in "12 abc" the digits and space stay undecided, and
        // 'a' returns false.
        while (index < length && state == 2) {
            val directionality = Character.getDirectionality(text[index]).toInt()
            T.g_2.a
            state = when (directionality) {
                0, 14, 15 -> 1
                1, 2, 16, 17 -> 0
                else -> 2
            }
            index++
        }
        // With no strong character in range, the default direction is returned.
        return if (state == 0) true else if (state == 1) false else isDefaultRtl()
    }

    fun clearReady() {
        ready = false
    }

    override fun j(reader: w2.d_2, customScalarAdapters: s2.g_2): Any? {
        var jsonReader: w2.d_2 = reader
        // Buffering reads the whole object into a map first, so the next token has to be
        // BEGIN_OBJECT or the check throws.
        if (ready && jsonReader !is w2.f_2) {
            val token = jsonReader.F()
            check(token == 3) {
                "Failed to buffer json reader, expected `BEGIN_OBJECT` but found `" + q0.t_2.n(token) + "` json token"
            }
            val path = jsonReader.b()
            val root = k3.h_2.n(jsonReader)
            @Suppress("UNCHECKED_CAST")
            jsonReader = w2.f_2(root as Map<String, Any?>, path)
        }
        jsonReader.d()
        val result = (value as s2.a_2).j(jsonReader, customScalarAdapters)
        jsonReader.h()
        return result
    }

    fun resetReady() {
        ready = false
    }

    fun printByte(b: Byte) {
        (value as C.w_2).i(b.toLong().toString())
    }

    fun printChar(c: Char) {
        val writer = value as C.w_2
        writer.b(writer.q, 1)
        (writer.r as CharArray)[writer.q++] = c
    }

    fun printInt(i: Int) {
        (value as C.w_2).i(i.toLong().toString())
    }

    fun printLong(l: Long) {
        (value as C.w_2).i(l.toString())
    }

    fun printRaw(v: String) {
        (value as C.w_2).i(v)
    }

    fun printShort(s: Short) {
        (value as C.w_2).i(s.toLong().toString())
    }

    /**
     * Space for the text plus two quotes is requested first; with nothing to escape, "ab" written
     * at q 0 fills four chars and leaves q at 4.
     */
    fun printQuoted(value: String) {
        val writer = this.value as C.w_2
        writer.b(writer.q, value.length + 2)
        val chars = writer.r as CharArray
        val start = writer.q
        val contentStart = start + 1
        chars[start] = '"'
        val length = value.length
        value.toCharArray(chars, contentStart, 0, length)
        val end = length + contentStart
        // The text is copied as is first; from the first character that needs escaping it is rewritten with escapes.
        var pos = contentStart
        while (pos < end) {
            val c = chars[pos]
            val markers = P8.x_2.b
            if (c.code >= markers.size || markers[c.code].toInt() == 0) {
                pos++
                continue
            }
            val valueLength = value.length
            for (index in pos - contentStart until valueLength) {
                // Two chars are requested for every character, enough for a backslash pair; longer
                // escapes request their own length.
                writer.b(pos, 2)
                val ch = value[index]
                val escapeMarkers = P8.x_2.b
                if (ch.code < escapeMarkers.size) {
                    val marker = escapeMarkers[ch.code]
                    if (marker.toInt() != 0) {
                        // Marker 1 means a multi-character escape from table a; any other nonzero
                        // marker is the char written after a backslash.
                        if (marker.toInt() == 1) {
                            val escape = P8.x_2.a[ch.code]!!
                            writer.b(pos, escape.length)
                            escape.toCharArray(writer.r as CharArray, pos, 0, escape.length)
                            pos = escape.length + pos
                            writer.q = pos
                            continue
                        }
                        // Rewriting restarts at the first character that needs escaping, so the
                        // unescaped prefix copied earlier stays in place.
                        val buffer = writer.r as CharArray
                        buffer[pos] = '\\'
                        buffer[pos + 1] = marker.toInt().toChar()
                        pos += 2
                        writer.q = pos
                        continue
                    }
                }
                (writer.r as CharArray)[pos++] = ch
            }
            writer.b(pos, 1)
            (writer.r as CharArray)[pos] = '"'
            writer.q = pos + 1
            return
        }
        chars[end] = '"'
        writer.q = end + 1
    }

    @Synchronized
    fun recycle(resource: RecyclableResource, forcePost: Boolean) {
        // While a resource is recycled inline ready is true, so a recycle started from inside
        // resource.recycle() is posted to the handler instead of nesting.
        if (!ready && !forcePost) {
            ready = true
            resource.recycle()
            ready = false
        } else {
            (value as Handler).obtainMessage(1, resource).sendToTarget()
        }
    }

    fun start() {}

    fun stop() {}

    fun log(event: J0_2) {
        // ready true means initialization failed; nothing is logged.
        if (ready) {
            com.google.android.gms.internal.play_billing.n_2.e(
                "BillingLogger",
                "Skipping logging since initialization failed."
            )
            return
        }
        // Any failure while logging is caught and only reported, never rethrown.
        try {
            (value as N3.q_2).j(K3.a_2(event, K3.d_2.DEFAULT, null), H0.e_2(11))
        } catch (e: Throwable) {
            com.google.android.gms.internal.play_billing.n_2.e("BillingLogger", "logging failed.")
        }
    }
}
