package app.executor

import app.annotations.BackgroundQualifier
import app.annotations.BlockingQualifier
import app.annotations.LightweightQualifier
import app.annotations.UiQualifier
import app.components.ComponentFactory
import app.components.Qualified
import app.coroutines.ExecutorProvider
import com.google.crypto.tink.internal.n_2
import java.util.concurrent.Executor

/**
 * kind picks which qualifier is asked of container; any kind other than 0, 1 or 2 gets the
 * blocking one.
 */
class ExecutorFactory(
    private val kind: Int
) : ComponentFactory {

    override fun create(container: n_2): Any {
        return when (kind) {
            // A result that is not an Executor fails this cast with ClassCastException.
            0 ->
                ExecutorProvider(
                    container.d(Qualified(UiQualifier::class.java, Executor::class.java)) as Executor
                )
            1 ->
                ExecutorProvider(
                    container.d(Qualified(BackgroundQualifier::class.java, Executor::class.java)) as Executor
                )
            2 ->
                ExecutorProvider(
                    container.d(Qualified(LightweightQualifier::class.java, Executor::class.java)) as Executor
                )
            else ->
                ExecutorProvider(
                    container.d(Qualified(BlockingQualifier::class.java, Executor::class.java)) as Executor
                )
        }
    }

    /**
     * One shared instance per kind; these numbers must match the branches in create.
     */
    companion object {

        @JvmField
        val UI =
            ExecutorFactory(0)

        @JvmField
        val BACKGROUND =
            ExecutorFactory(1)

        @JvmField
        val LIGHTWEIGHT =
            ExecutorFactory(2)

        @JvmField
        val BLOCKING =
            ExecutorFactory(3)
    }
}
