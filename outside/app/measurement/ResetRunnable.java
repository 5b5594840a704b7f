package app.measurement;

public final class ResetRunnable implements Runnable {
    public final int action;
    public final ConnectionState state;

    /**
     * Action 0 copies pending into current and leaves pending as it is. Any other action clears
     * only pending.
     */
    public ResetRunnable(ConnectionState connectionState, int action) {
        this.action = action;
        this.state = connectionState;
    }

    public final void run() {
        switch (this.action) {
            case 0:
                // Promote the pending value to the current one.
                ConnectionState connectionState = this.state;
                // A null pending value makes current null.
                connectionState.current = connectionState.pending;
                break;
            default:
                this.state.pending = null;
                break;
        }
    }
}
