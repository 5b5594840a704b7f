package measurement

import adservices.RequestConversions
import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Exposes the platform MeasurementManager callback calls as suspend functions.
 */
class MeasurementClient(context: Context) {
    /**
     * The declared type is non-null, so construction throws when the system returns no
     * MeasurementManager.
     */
    val measurementManager: MeasurementManager =
        context.getSystemService(MeasurementManager::class.java)

    suspend fun deleteRegistrations(
        request: DeletionRequest,
    ) {
        suspendCancellableCoroutine<Unit> {
            RequestConversions.deletionRequest()
            throw NullPointerException()
        }
    }

    suspend fun getMeasurementApiStatus(): Int {
        // Suspends until the platform callback resumes the continuation; the shown code never
        // cancels the platform request when the coroutine is cancelled.
        return suspendCancellableCoroutine { continuation ->
            measurementManager.getMeasurementApiStatus(
                CallbackExecutor(0),
                Q.e_2(continuation),
            )
        }
    }

    /**
     * inputEvent may be null; the platform then registers the source without an input event.
     */
    suspend fun registerSource(
        attributionSource: Uri,
        inputEvent: InputEvent?,
    ) {
        suspendCancellableCoroutine<Any?> { continuation ->
            measurementManager.registerSource(
                attributionSource,
                inputEvent,
                CallbackExecutor(0),
                Q.e_2(continuation),
            )
        }
    }

    /**
     * The callback's result value is discarded; the call returns only once it completes.
     */
    suspend fun registerTrigger(
        trigger: Uri,
    ) {
        suspendCancellableCoroutine<Any?> { continuation ->
            measurementManager.registerTrigger(
                trigger,
                CallbackExecutor(0),
                Q.e_2(continuation),
            )
        }
    }

    suspend fun registerWebSource(
        request: WebSourceRegistrationRequest,
    ) {
        suspendCancellableCoroutine<Unit> {
            RequestConversions.webSourceRequest()
            throw NullPointerException()
        }
    }

    suspend fun registerWebTrigger(
        request: WebTriggerRegistrationRequest,
    ) {
        suspendCancellableCoroutine<Unit> {
            RequestConversions.webTriggerRequest()
            throw NullPointerException()
        }
    }
}
