package dispatch

import config.Config
import kotlinx.coroutines.CoroutineDispatcher
import wrappers.ScopeWrapper

/**
 * Bundles an optional scope with the dispatcher that runs its work.
 */
class ScopedDispatcher(
    @JvmField val scope: ScopeWrapper?,
    config: Config?,
    @JvmField val dispatcher: CoroutineDispatcher
)
