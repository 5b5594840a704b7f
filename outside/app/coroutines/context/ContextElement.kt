package app.coroutines.context

import E8.e_2

import s2.l_2
import s2.m_2

import z8.t_2

/**
 * Every instance returns the shared companion Key, so instances share one key.
 */
class ContextElement(dispatcher: t_2, val scope: e_2) : l_2 {

    companion object Key : m_2<ContextElement>

    override val key: m_2<*>
        get() = Key
}
