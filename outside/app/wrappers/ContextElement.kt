package app.wrappers

import s2.l_2
import s2.m_2
import s2.n_2
import s2.o_2

class ContextElement : l_2 {

    override fun a(context: o_2): o_2 {
        // When context is the very object s2.j.a, this element is returned alone; otherwise it is
        // added through context.c.
        return if (context === s2.j.a) this else context.c(this) as o_2
    }

    override fun b(key: m_2): o_2 {
        return m3.c_2.s(this, key)
    }

    override fun c(initial: o_2): Any? {
        return n_2.p.invoke(initial, this)
    }

    override fun d(key: m_2): l_2? {
        return m3.c_2.l(this, key)
    }

    override val key: m_2
        get() = Key

    companion object Key : m_2
}
