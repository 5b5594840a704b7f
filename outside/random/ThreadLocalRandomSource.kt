package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import randombase.RandomBase

class ThreadLocalRandomSource : RandomBase() {
    override fun nextIntUntil(until: Int) = ThreadLocalRandom.current().nextInt(0, until)

    override fun nextLongInRange(origin: Long, bound: Long) = ThreadLocalRandom.current().nextLong(origin, bound)

    /**
     * This is read on every access, so each calling thread gets its own generator.
     */
    override val impl: Random
        get() = ThreadLocalRandom.current()
}
