package app.coroutines.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class RestrictedCoroutineImpl extends BaseContinuation {

    public RestrictedCoroutineImpl(Continuation context) {
        super(context);

        // A null completion skips the context check, so construction never throws then.
        if (context == null) {
            return;
        }
        // Identity comparison: only the exact empty-context singleton passes.
        if (context.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw
                    new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }

    @Override
    public final CoroutineContext getContext() {
        // Always empty, whatever context the completion carries.
        return EmptyCoroutineContext.INSTANCE;
    }
}
