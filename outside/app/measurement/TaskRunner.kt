package app.measurement

import analytics.TextFormatter
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView.SearchAutoComplete
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import api.ClientConnection
import api.ConnectionHandler
import api.Scope
import autoscroll.AutoScrollController
import billing.BillingConnection
import billing.BillingResults
import bridge.CallbackHolder
import cleanup.ReferenceCleaner
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import common.Checks
import concurrent.JobRunner
import core.ResultCallback
import drag.DragHelper
import extractor.ExtractorHandle
import fragments.DialogController
import fragments.FragmentRecord
import fragments.TransactionQueue
import installations.InstallationsClient
import media.MediaLoader
import realtime.ConnectContinuation
import realtime.ConnectListener
import realtime.RealtimeClient
import refs.TrackedReference
import scroll.ScrollbarController
import sheet.SettleRunnable
import status.ConnectionStatus
import tasks.AsyncResult
import tasks.CompletionListener
import tasks.CompletionSource
import tasks.PendingCall
import util.Utils
import views.ViewStateHolder
import widget.PressableView
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.util.Date
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level

// The kind selects which piece of work run() performs on the payload.
class TaskRunner(val kind: Int) : Runnable {
    var payload: Any? = null

    constructor(kind: Int, payload: Any?) : this(kind) {
        this.payload = payload
    }

    constructor(owner: Scope, callback: ResultCallback) : this(21) {
        this.payload = callback
    }

    constructor(trigger: ServiceTrigger, flag: Boolean) : this(0) {
        this.payload = trigger
    }

    constructor(service: MeasurementService, options: StartupOptions) : this(2) {
        this.payload = service
    }

    override fun run() {
        when (kind) {
            0 -> (payload as ServiceTrigger).service.processPending()
            1 -> {
                val event = payload as DelayedRunnable
                val owner = event.owner
                (owner.r as LifecycleTracker).checkOnWorkerThread()
                val tracker = owner.r as LifecycleTracker

                tracker.getLogger().info.log("Application going to the background")
                tracker.getPreferences().backgroundState.set(true)
                tracker.checkOnWorkerThread()
                tracker.inBackground = true

                val app = tracker.host as AnalyticsApp

                if (!app.config.isDeferred()) {
                    val orderFlag = app.config.isEnabled(null, Flags.ENGAGEMENT_ORDER)
                    val endTime = event.endTime
                    val eventTracker = tracker.engagementTracker

                    if (orderFlag) {
                        eventTracker.recordEngagement(endTime, false, false)
                        (eventTracker.listener as EngagementTimer).cancel()
                    } else {
                        (eventTracker.listener as EngagementTimer).cancel()
                        eventTracker.recordEngagement(endTime, false, false)
                    }
                }

                val logger = tracker.getLogger()
                logger.verbose.logValue(event.startTime, "Application backgrounded at: timestamp_millis")

                val serviceFlag = Flags.SERVICE_CALLS
                if (app.config.isEnabled(null, serviceFlag)) {
                    val client = tracker.getServiceClient()
                    client.checkOnWorkerThread()
                    client.checkInitialized()

                    val clientApp = client.host as AnalyticsApp
                    if (clientApp.config.isEnabled(null, serviceFlag)) {
                        val connection = TextFormatter.getConnection(clientApp)
                        if (!connection.isConnected() || connection.getUtils().getServiceVersion() >= 242600) {
                            val current = TextFormatter.getConnection(clientApp)
                            val appInfo = current.getAppInfo(true)
                            current.runOnService(ServiceTask(current, appInfo, 2))
                        }
                    }
                }
            }

            2 -> {
                val service = payload as MeasurementService
                service.getScheduler().checkOnWorkerThread()
                val serviceContext = ServiceContext()
                serviceContext.value = service.appContext
                service.serviceContext = serviceContext
                val database = Database(service)
                database.initialize()
                service.database = database
                val config = service.getConfig()
                val provider = service.provider
                Checks.checkNotNull(provider)
                config.dataProvider = provider
                val stateStore = StateStore(service)
                stateStore.initialize()
                service.stateStore = stateStore
                val uploadQueue = UploadQueue(service)
                uploadQueue.initialize()
                service.uploadQueue = uploadQueue
                val worker = WorkerComponent(service, 1)
                worker.initialize()
                service.worker = worker
                val scheduleComponent = ScheduleComponent(service)
                scheduleComponent.initialize()
                service.scheduleComponent = scheduleComponent
                service.trigger = ServiceTrigger(service)
                if (service.initializedComponents != service.expectedComponents) {
                    service.getLogger().error.logValues(
                        "Not all upload components initialized",
                        service.initializedComponents,
                        service.expectedComponents
                    )
                }
                service.initialized = true
                service.getScheduler().checkOnWorkerThread()
                val db = service.database
                MeasurementService.ensureInitialized(db)
                db.purgeExpired()
                val db2 = service.database
                MeasurementService.ensureInitialized(db2)
                db2.checkOnWorkerThread()
                db2.checkInitialized()
                if (db2.hasTables()) {
                    val maxAge = Flags.TRIGGER_URI_MAX_AGE
                    if ((maxAge.get(null) as Long) != 0L) {
                        val sqlDatabase = db2.getDatabase()
                        val deleted = sqlDatabase.delete(
                            "trigger_uris",
                            "abs(timestamp_millis - ?) > cast(? as integer)",
                            arrayOf(System.currentTimeMillis().toString(), maxAge.get(null).toString())
                        )
                        if (deleted > 0) {
                            db2.getLogger().debug.logValue(deleted, "Deleted stale trigger uris. rowsDeleted")
                        }
                    }
                }
                if (service.stateStore.firstOpenTime.get() == 0L) {
                    val firstOpenTime = service.stateStore.firstOpenTime
                    firstOpenTime.set(System.currentTimeMillis())
                }
                service.processPending()
            }

            3 -> {
                val app = payload as AnalyticsApp
                val utils = app.utils
                AnalyticsApp.checkActive(utils)
                utils.checkOnWorkerThread()
                if (utils.checkTriggerEligibility() == 1L) {
                    val client = app.serviceClient
                    AnalyticsApp.checkNotNullComponent(client)
                    val task = ClientTask(3)
                    task.target = client
                    Thread(task).start()
                } else {
                    val logger = app.logger
                    AnalyticsApp.checkLogger(logger)
                    logger.warning.log("registerTrigger called but app not eligible")
                }
            }

            4 -> {
                val client = payload as RealtimeClient
                if (client.canConnect()) {
                    val backoff = client.metadata.getBackoff()
                    val currentTimeMillis = System.currentTimeMillis()

                    if (Date(currentTimeMillis).before(backoff.backoffEnd)) {
                        client.scheduleRetry()
                    } else {
                        val combined = arrayOfNulls<AsyncResult<*>>(1)
                        val pending = arrayOfNulls<AsyncResult<*>>(2)
                        val installations = client.installations as InstallationsClient
                        val tokenTask = installations.requestToken()
                        pending[0] = tokenTask
                        val idTask = installations.requestId()
                        pending[1] = idTask
                        val allTask = Utils.whenAll(*pending)
                        val continuation = ConnectContinuation(client, tokenTask, idTask, 0)
                        val executor = client.executor
                        val chained = allTask.then(executor, continuation)
                        combined[0] = chained
                        Utils.whenAll(*combined).addListener(executor, ConnectListener(client, 3, chained))
                    }
                }
            }

            5 -> {
                val wakeLock = payload as WakeLockHolder
                synchronized(wakeLock.lock) {
                    if (wakeLock.isHeld()) {
                        Log.e("WakeLock", "${wakeLock.tag} ** IS FORCE-RELEASED ON TIMEOUT **")
                        wakeLock.releaseAll()
                        if (wakeLock.isHeld()) {
                            wakeLock.refCount = 1
                            wakeLock.release()
                        }
                    }
                }
            }

            6 -> {
                val source = payload as CompletionSource
                synchronized(source.lock) {
                    (source.listener as CompletionListener?)?.onComplete()
                }
            }

            7 -> {
                val cleaner = payload as ReferenceCleaner
                while (true) {
                    try {
                        while (true) {
                            cleaner.onCleared((cleaner.queue as ReferenceQueue<*>).remove() as TrackedReference)
                        }
                    } catch (e: InterruptedException) {
                        Thread.currentThread().interrupt()
                        // Interrupted: the cleaner stops, or the wait would throw again at once
                        return
                    }
                }
            }

            8 -> {
                val settle = payload as SettleRunnable
                settle.posted = false
                val bottomSheetBehavior = settle.behavior as BottomSheetBehavior<*>
                val dragHelper = bottomSheetBehavior.M
                if (dragHelper == null || !dragHelper.continueSettling()) {
                    if (bottomSheetBehavior.L == 2) {
                        bottomSheetBehavior.L(settle.targetState)
                    }
                } else {
                    settle.settleTo(settle.targetState)
                }
            }

            9 -> {
                val controller = payload as ScrollbarController
                val n = controller.animationState
                val valueAnimator = controller.showHideAnimator
                when (n) {
                    1 -> valueAnimator.cancel()
                    2 -> {}
                    else -> return
                }

                controller.animationState = 3
                val f = valueAnimator.animatedValue as Float
                valueAnimator.setFloatValues(f, 0.0f)
                valueAnimator.setDuration(500L)
                valueAnimator.start()
            }

            10 -> (payload as StaggeredGridLayoutManager).C0()
            11 -> {
                val loader = payload as MediaLoader

                for (buffer in loader.buffers) {
                    buffer.reset(true)
                    val session = buffer.session
                    if (session != null) {
                        session.release(buffer.events)
                        buffer.session = null
                        buffer.format = null
                    }
                }

                val holder = loader.extractorHolder
                val extractor = holder.extractor as ExtractorHandle?
                if (extractor != null) {
                    extractor.release()
                    holder.extractor = null
                }
                holder.input = null
            }

            12 -> {
                while (true) {
                    val runner = payload as JobRunner
                    val job = synchronized(runner) { runner.awaitNextJob() } ?: return

                    val queue = job.queue!!
                    val current = payload as JobRunner
                    val log: Boolean = JobRunner.logger.isLoggable(Level.FINE)
                    var startNanos = -1L
                    if (log) {
                        startNanos = System.nanoTime()
                        Utils.logJob(job, queue, "starting")
                    }

                    try {
                        JobRunner.runJob(current, job)
                    } catch (th: Throwable) {
                        try {
                            (current.backend.executor as ThreadPoolExecutor).execute(this)
                            throw th
                        } finally {
                            if (log) {
                                Utils.logJob(
                                    job,
                                    queue,
                                    "failed a run in " + Utils.formatDuration(System.nanoTime() - startNanos)
                                )
                            }
                        }
                    }
                    if (log) {
                        Utils.logJob(
                            job,
                            queue,
                            "finished run in " + Utils.formatDuration(System.nanoTime() - startNanos)
                        )
                    }
                }
            }

            13 -> {
                val holder = payload as ViewStateHolder
                holder.updateScheduled = false
                holder.update()
            }

            14 -> {
                val controller = payload as AutoScrollController
                if (controller.animating) {
                    val overScroller = controller.scroller
                    if (controller.needsReset) {
                        controller.needsReset = false
                        val currentAnimationTimeMillis =
                            AnimationUtils.currentAnimationTimeMillis()
                        overScroller.startTime = currentAnimationTimeMillis
                        overScroller.stopTime = -1L
                        overScroller.deltaTime = currentAnimationTimeMillis
                        overScroller.stopValue = 0.5f
                    }

                    if (overScroller.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > overScroller.stopTime + overScroller.rampDownDuration.toLong() || !controller.shouldAnimate()) {
                        controller.animating = false
                    } else {
                        val view = controller.target
                        if (controller.needsCancel) {
                            controller.needsCancel = false
                            val keyTime = SystemClock.uptimeMillis()
                            val obtain = MotionEvent.obtain(
                                keyTime,
                                keyTime,
                                MotionEvent.ACTION_CANCEL,
                                0.0f,
                                0.0f,
                                0
                            )
                            view.onTouchEvent(obtain)
                            obtain.recycle()
                        }

                        if (overScroller.deltaTime == 0L) {
                            throw RuntimeException("Cannot compute scroll delta before calling start()")
                        }
                        val currentAnimationTimeMillis2 =
                            AnimationUtils.currentAnimationTimeMillis()
                        val value = overScroller.getValueAt(currentAnimationTimeMillis2)
                        val elapsed = currentAnimationTimeMillis2 - overScroller.deltaTime
                        overScroller.deltaTime = currentAnimationTimeMillis2
                        controller.listView.scrollListBy(
                            (elapsed * (value * 4.0f + -4.0f * value * value) * overScroller.velocity).toInt()
                        )

                        view.postOnAnimation(this)
                    }
                }
            }

            15 -> {
                val manager = payload as com.bumptech.glide.l_2
                manager.r.f(manager)
            }

            16 -> (payload as DragHelper).setDragState(0)
            17 -> {
                val call = payload as PendingCall
                if (call.fail(IOException("TIMEOUT"))) {
                    Log.w("Rpc", "No response")
                }
            }

            18 -> (payload as ClientConnection).resume()

            19 -> {
                val client = ((payload as CallbackHolder).target as ClientConnection).client
                client.disconnect(client.javaClass.name + " disconnecting because it was signed out.")
            }

            20 -> (payload as ConnectionHandler).callbacks.onConnectionFailed(ConnectionStatus(4))

            21 -> throw NullPointerException()
            22 -> {
                val textInputLayout = payload as TextInputLayout
                val view = textInputLayout.r.v
                view.performClick()
                view.jumpDrawablesToCurrentState()
            }

            23 -> {
                val pressableView = payload as PressableView
                pressableView.pendingState = null
                pressableView.drawableStateChanged()
            }

            24 -> {
                val searchAutoComplete = payload as SearchAutoComplete
                if (searchAutoComplete.u) {
                    val inputMethodManager = searchAutoComplete.context.getSystemService("input_method") as InputMethodManager
                    inputMethodManager.showSoftInput(searchAutoComplete, 0)
                    searchAutoComplete.u = false
                }
            }

            25 -> {
                val actionMenuView = (payload as Toolbar).p
                if (actionMenuView != null) {
                    val presenter = actionMenuView.I
                    if (presenter != null) {
                        presenter.showOverflowMenu()
                    }
                }
            }

            26 -> {
                val connection = payload as BillingConnection
                connection.client.connectionState = 0
                connection.client.service = null
                val logger = connection.client.logger
                val timeout = BillingResults.TIMEOUT
                logger.log(
                    Utils.buildLogEvent(
                        24,
                        6,
                        timeout
                    )
                )
                connection.onResult(timeout)
            }

            27 -> {
                val controller = payload as DialogController
                controller.listener.onDismiss(controller.dialog)
            }

            28 -> {
                val record = payload as FragmentRecord
                if (record.view != null) {
                    record.requireHost()
                }
            }

            else -> {
                val queue = payload as TransactionQueue
                queue.executePending(true)
            }
        }
    }
}
