package app.measurement;

import android.os.RemoteException;

/**
 * Action 0 sends storage consent and any other action sends DMA consent. The controller field is
 * not set by the constructor, so it must be assigned before run() or run() throws
 * NullPointerException.
 */
public final class ConsentSendTask implements Runnable {
    public final int action;
    public ServiceController controller;

    public ConsentSendTask(int action) {
        this.action = action;
    }

    public final void run() {
        switch (this.action) {
            case 0:
                ServiceController serviceController = this.controller;
                ConsentService consentService = serviceController.service;
                // A null service means no bound service; the send is logged and dropped, with no
                // retry here.
                if (consentService == null) {
                    serviceController.getLogger().error.log("Failed to send storage consent settings to service");
                    return;
                }
                try {
                    consentService.sendStorageConsent(serviceController.buildRequestData(false));
                    // Reached only when the send did not throw, so a failed send never counts as a
                    // completed call.
                    serviceController.onServiceCallComplete();
                    return;
                } catch (RemoteException e) {
                    serviceController.getLogger().error.logValue(e, "Failed to send storage consent settings to the service");
                    return;
                }
            default:
                ServiceController serviceController2 = this.controller;
                ConsentService consentService2 = serviceController2.service;
                if (consentService2 == null) {
                    serviceController2.getLogger().error.log("Failed to send Dma consent settings to service");
                    return;
                }
                try {
                    consentService2.sendDmaConsent(serviceController2.buildRequestData(false));
                    serviceController2.onServiceCallComplete();
                    return;
                } catch (RemoteException e) {
                    serviceController2.getLogger().error.logValue(e, "Failed to send Dma consent settings to the service");
                    return;
                }
        }
    }
}
