package app.coroutines.internal;

import state.StateHolder;

public abstract class CoroutineDefaults {

    /**
     * Shared fallback state with all three parts null; final, so never reassigned.
     */
    public final static StateHolder defaultState = new StateHolder(null, null, null);
    public static StateHolder currentState;
}
