package app.measurement;

/**
 * Action 0 disconnects after inactivity. Any other action only logs a warning about long-queued
 * tasks.
 */
public final class InactivityTask extends DelayedHandlerTask {
    public final int action;
    public final ServiceController controller;

    public InactivityTask(ServiceController serviceController, MeasurementContextImpl measurementContextImpl, int action) {
        super(measurementContextImpl);
        this.action = action;
        this.controller = serviceController;
    }

    @Override
    public final void execute() {
        switch (this.action) {
            case 0:
                ServiceController serviceController = this.controller;
                serviceController.checkState();
                // Disconnects only while still connected, so a timer that fires after
                // disconnection does nothing.
                if (serviceController.isConnected()) {
                    serviceController.getLogger().verbose.log("Inactivity, disconnecting from the service");
                    serviceController.disconnect();
                    return;
                }
                return;
            default:
                this.controller.getLogger().warning.log("Tasks have been queued for a long time");
                return;
        }
    }
}
