package app.measurement;

import base.Preconditions;
import java.util.concurrent.Callable;

public final class ResultCallable implements Callable {
    public final int kind;
    public final Object argument;
    public final Object owner;

    public ResultCallable(Object owner, int kind, Object argument) {
        this.kind = kind;
        this.argument = argument;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        // kind fixes the types. Kinds 0 and 1 need a ServiceOwner owner; other kinds need a
        // MeasurementService. argument is a String for kind 1 and AppMetadata otherwise.
        switch (this.kind) {
            case 0:
                ServiceOwner owner = (ServiceOwner) this.owner;
                // The service is refreshed before every read from it.
                owner.service.refresh();

                return new Result(owner.service.getAppInfo(((AppMetadata) this.argument).appId));

            case 1:
                ServiceOwner owner2 = (ServiceOwner) this.owner;
                owner2.service.refresh();

                Store store2 = owner2.service.store;
                MeasurementService.checkNotNull(store2);
                return store2.queryByName((String) this.argument);

            default:
                AppMetadata metadata = (AppMetadata) this.argument;
                String appId = metadata.appId;
                // An empty appId fails here, before any consent lookup.
                Preconditions.checkNotEmpty(appId);

                MeasurementService backend = (MeasurementService) this.owner;
                ConsentState consent = backend.getConsentState(appId);
                ConsentType type = ConsentType.ANALYTICS_STORAGE;

                // Both the stored consent for appId and the consent built from
                // metadata.consentSource must grant analytics storage. Either denial logs and
                // returns null.
                if (consent.isGranted(type) && ConsentState.fromValue(100, metadata.consentSource).isGranted(type)) {
                    return backend.buildInstanceInfo(metadata).getId();
                } else {
                    backend.logger().info.log("Analytics storage consent denied. Returning null app instance id");
                    return null;
                }
        }
    }
}
