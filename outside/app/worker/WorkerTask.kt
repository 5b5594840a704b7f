package app.worker

import playback.InternalPlayer
import playback.PlaybackState
import playback.PlayerMessage
import playback.PlaylistTimeline

import render.MediaRenderer
import render.OutputConfig

import media.StreamPeriod

import app.delegate.RendererHolder
import app.bridge.CompositeDelegate
import app.task.EventTask

import android.app.job.JobParameters
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.os.StrictMode
import android.util.Log
import android.util.Pair
import android.view.Surface
import android.view.View

import androidx.media3.ui.PlayerView

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.`PurchasesOrchestrator$Companion$canMakePayments$2$1`
import com.revenuecat.purchases.common.Dispatcher
import com.revenuecat.purchases.common.diagnostics.DiagnosticsEntry
import com.revenuecat.purchases.common.diagnostics.DiagnosticsTracker
import com.revenuecat.purchases.google.BillingWrapper
import com.revenuecat.purchases.interfaces.Callback

import java.util.Arrays
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

import core.MediaTimeline
import core.OutputSize

/** Runs one of several deferred actions, selected by [kind], on [target] and [payload]. */
class WorkerTask(val target: Any?, val kind: Int, val payload: Any?) : Runnable {
    private fun addResult() {
        val lazySet = target as inject.LazySet
        val future = payload as deferred.Provider
        synchronized(lazySet) {
            val list = lazySet.values
            if (list == null) {
                lazySet.providers.add(future)
            } else {
                list.add(future.get())
            }
        }
    }

    private fun postUpdate() {
        val dispatcher = target as render.EventDispatcher
        val counters = payload as playback.RenderCounters
        // Acquire the counters' lock so their latest values are visible here.
        synchronized(counters) {
        }
        val playerState = dispatcher.listener
        val apiLevel = common.Env.apiLevel
        val collector = playerState.player.analyticsCollector
        val eventTime = collector.generateEventTime(collector.mediaPeriodQueue.readingPeriodId as media.PeriodId)
        collector.sendEvent(eventTime, 1020, EventTask(eventTime, counters, 14))
    }

    override fun run() {
        when (this.kind) {
            0 -> {
                val keys = target as ViewTagKeys
                val timestampKey = keys.timestampKey
                val viewArr = payload as Array<View>
                if (timestampKey != -1) {
                    for (view in viewArr) {
                        view.setTag(keys.timestampKey, System.nanoTime())
                    }
                }
                if (keys.clearKey != -1) {
                    for (view2 in viewArr) {
                        view2.setTag(keys.clearKey, null)
                    }
                }
            }
            1 -> {
                val index = (target as common.IndexSource).nextIndex()
                (payload as sink.IndexSink).accept(index)
            }
            2 -> {
                PlayerView.a(target as PlayerView, payload as Bitmap)
            }
            3 -> {
                val impl = target as playback.PlayerImpl
                val update = payload as playback.StateUpdate
                impl.pendingOperationAcks -= update.operationAcks
                val remainingAcks = impl.pendingOperationAcks
                if (update.positionDiscontinuity) {
                    impl.pendingDiscontinuityReason = update.discontinuityReason
                    impl.pendingDiscontinuity = true
                }
                if (remainingAcks == 0) {
                    val timeline = (update.playbackState as PlaybackState).timeline
                    if (!impl.playbackState.timeline.isEmpty() && timeline.isEmpty()) {
                        impl.maskingWindowIndex = -1
                        impl.maskingPositionMs = 0L
                    }
                    if (!timeline.isEmpty()) {
                        val list = Arrays.asList(*(timeline as PlaylistTimeline).timelines)
                        common.Support.checkState(list.size == impl.sourceHolders.size)
                        for (index in 0 until list.size) {
                            (impl.sourceHolders.get(index) as playback.SourceHolder).timeline = list.get(index) as MediaTimeline
                        }
                    }
                    var discontinuity = false
                    var positionUs = -9223372036854775807L
                    if (impl.pendingDiscontinuity) {
                        val newState = update.playbackState as PlaybackState
                        discontinuity = !(newState.periodId.equals(impl.playbackState.periodId) &&
                                newState.discontinuityStartPositionUs == impl.playbackState.positionUs)
                        if (discontinuity) {
                            if (!timeline.isEmpty() && !newState.periodId.isAd()) {
                                val periodId = newState.periodId
                                val startPositionUs = newState.discontinuityStartPositionUs
                                val uid = periodId.periodUid
                                val period = impl.period
                                timeline.getPeriodByUid(uid, period)
                                positionUs = startPositionUs + period.positionInWindowUs
                            } else {
                                positionUs = newState.discontinuityStartPositionUs
                            }
                        }
                    }
                    impl.pendingDiscontinuity = false
                    impl.updatePlaybackState(update.playbackState as PlaybackState, 1, discontinuity,
                            impl.pendingDiscontinuityReason, positionUs, -1, false)
                }
            }
            4 -> {
                val message = payload as PlayerMessage
                target as InternalPlayer
                try {
                    synchronized(message) {
                    }
                    try {
                        message.target.handleMessage(message.type, message.payload)
                    } finally {
                        message.markAsProcessed(true)
                    }
                } catch (e: playback.PlayerException) {
                    common.Support.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            5 -> {
                val dispatcher = target as render.EventDispatcher
                val counters = payload as playback.RenderCounters
                // Acquire the counters' lock so their latest values are visible here.
                synchronized(counters) {
                }
                val playerState = dispatcher.listener
                val apiLevel = common.Env.apiLevel
                val collector = playerState.player.analyticsCollector
                collector.sendEvent(collector.generateEventTime(collector.mediaPeriodQueue.readingPeriodId as media.PeriodId),
                        1013, analytics.EventAction(6))
            }
            6 -> {
                val config = payload as OutputConfig
                val eventDispatcher = ((target as RendererHolder).renderer as MediaRenderer).eventDispatcher
                val handler = eventDispatcher.handler
                if (handler != null) {
                    handler.post(render.DispatchAction(eventDispatcher, config, 2))
                }
            }
            7 -> {
                val callback = target as fonts.FontCallback
                val typeface = payload as Typeface
                callback.onTypeface(typeface)
            }
            8 -> {
                val period = target as StreamPeriod
                val seekMap = payload as seek.SeekMap
                if (period.headers == null) {
                    period.seekMap = seekMap
                } else {
                    period.seekMap = seek.UnseekableMap(-9223372036854775807L)
                }
                period.durationUs = seekMap.getDurationUs()
                period.isLive = !period.lengthKnown && seekMap.getDurationUs() == -9223372036854775807L
                period.dataType = if (period.isLive) 7 else 1
                if (period.prepared) {
                    period.listener.onSourceInfoRefreshed(period.durationUs, seekMap.isSeekable(), period.isLive)
                } else {
                    period.maybeFinishPrepare()
                }
            }
            9 -> {
                val optional = target as inject.OptionalProvider
                val delegate = payload as deferred.Provider
                if (optional.delegate !== inject.OptionalProvider.EMPTY_DELEGATE) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                val handler = synchronized(optional) {
                    val pending = optional.handler
                    optional.handler = null
                    optional.delegate = delegate
                    pending
                }
                handler.handle(delegate)
            }
            10 -> {
                addResult()
            }
            11 -> {
                val config = target as concurrency.ThreadConfig
                android.os.Process.setThreadPriority(config.priority)
                val threadPolicy = config.threadPolicy
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy)
                }
                (payload as Runnable).run()
            }
            12 -> {
                val callable = target as Callable<*>
                val future = (payload as CompositeDelegate).target as concurrency.SettableFuture
                try {
                    future.set(callable.call())
                } catch (e: Exception) {
                    future.setException(e)
                }
            }
            13 -> {
                val dispatcher = target as render.EventDispatcher
                val apiLevel = common.Env.apiLevel
                val impl = dispatcher.listener.player
                val size = payload as OutputSize
                impl.outputSize = size
                impl.listeners.sendEvent(25, playback.SizeChangedEvent(size))
            }
            14 -> {
                postUpdate()
            }
            15 -> {
                val relay = target as display.SurfaceRelay
                val surfaceTexture = relay.surfaceTexture
                val surface = relay.surface
                val surfaceTexture2 = payload as SurfaceTexture
                val surface2 = Surface(surfaceTexture2)
                relay.surfaceTexture = surfaceTexture2
                relay.surface = surface2
                for (listener in relay.listeners as CopyOnWriteArrayList<playback.PlayerComponentListener>) {
                    listener.player.setSurface(surface2)
                }
                surfaceTexture?.release()
                surface?.release()
            }
            16 -> {
                JobInfoSchedulerService.p
                val jobInfoSchedulerService = target as JobInfoSchedulerService
                val jobParameters = payload as JobParameters
                jobInfoSchedulerService.jobFinished(jobParameters, false)
            }
            17 -> {
                (target as crash.CrashController).recordFlag(payload as String, false)
            }
            18 -> {
                val controller = (target as crash.CrashCore).controller
                val currentThread = Thread.currentThread()
                val currentTimeMillis = System.currentTimeMillis()
                val handler = controller.exceptionHandler
                if (handler == null || !handler.isHandlingException.get()) {
                    val timestampSeconds = currentTimeMillis / 1000L
                    val sessionId = controller.getCurrentSessionId()
                    if (sessionId == null) {
                        Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null)
                    } else {
                        val reporter = controller.sessionReporter
                        val str = "Persisting non-fatal event for session " + sessionId
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                            Log.v("FirebaseCrashlytics", str, null)
                        }
                        reporter.persistNonFatalEvent(payload as Throwable, currentThread, sessionId, "error", timestampSeconds, false)
                    }
                }
            }
            19 -> {
                val reporter = target as report.SessionReporter
                (reporter.logStore as logstore.LogStore).writeEntries(reporter.sessionId as String, payload as List<Nothing>)
            }
            20 -> {
                val sender = target as upload.ReportSender
                try {
                    val holder = sender.transport
                    val priority = delivery.DeliveryPriority.HIGHEST
                    val event = (holder.event as transport.TransportEvent).withPriority(priority)
                    transport.TransportHost.getInstance().scheduler.schedule(event, 1)
                } catch (unused: Exception) {
                    // Sending is best effort; the latch is released either way.
                }
                (payload as CountDownLatch).countDown()
            }
            21 -> {
                val host = target as lifecycle.ComponentHost
                val payment = payload as lifecycle.ActionRegistry
                val pendingEventReceivers = lifecycle.ComponentHost.pendingEventReceivers
                val relay = runnables.RelayRunnable(payment, 1, host)
                host.executor.execute(relay)
            }
            22 -> {
                val result = target as billing.BillingResultInfo
                `PurchasesOrchestrator$Companion$canMakePayments$2$1`.a(result, payload as Callback<Boolean>)
            }
            23 -> {
                val runnable = target as Runnable
                val dispatcher = payload as Dispatcher
                Dispatcher.b(runnable, dispatcher)
            }
            24 -> {
                val diagnosticsTracker = target as DiagnosticsTracker
                val diagnosticsEntry = payload as DiagnosticsEntry
                DiagnosticsTracker.a(diagnosticsTracker, diagnosticsEntry)
            }
            25 -> {
                val connection = target as billing.BillingConnection
                val billingWrapper = payload as BillingWrapper
                BillingWrapper.c(connection, billingWrapper)
            }
            26 -> {
                val errorCallback = target as functions.ErrorCallback
                val purchasesError = payload as PurchasesError
                BillingWrapper.f(errorCallback, purchasesError)
            }
            27 -> {
                val runnable2 = payload as Runnable
                val executor = target as executors.SerialExecutor
                try {
                    runnable2.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            28 -> {
                val pairs = target as ArrayList<Pair<*, *>>
                val batch = payload as auth.RequestBatch
                for (pair in pairs) {
                    val request = pair.first as auth.Request
                    val second = pair.second
                    request.onCompleted(second as auth.Response)
                }
                for (callback in batch.callbacks as ArrayList<auth.RefreshCallback>) {
                    val oldToken = callback.token
                    val result = callback.result
                    val permissionsFetched = callback.permissionsFetched
                    val permissions = callback.permissions
                    val declinedPermissions = callback.declinedPermissions
                    val expiredPermissions = callback.expiredPermissions
                    val manager = callback.manager
                    val refreshing = manager.refreshing
                    val newTokenString = result.accessToken as String?
                    val expiresAt = result.expiresAt
                    val dataAccessExpiration = result.dataAccessExpirationTime as Long?
                    val graphDomain = result.graphDomain as String?
                    try {
                        val locator = auth.TokenManager.locator
                        if (locator.getInstance().currentToken == null) {
                            continue
                        }
                        val current = locator.getInstance().currentToken
                        // Drop the refresh if the current token belongs to another user.
                        if (current?.userId != oldToken.userId) {
                            continue
                        }
                        if (!permissionsFetched.get() && newTokenString == null && expiresAt == 0) {
                            continue
                        }
                        var expires = oldToken.expires
                        if (result.expiresAt != 0) {
                            expires = Date(result.expiresAt * 1000L)
                        } else if (result.expiresIn != 0) {
                            val time = Date().time
                            expires = Date(result.expiresIn * 1000L + time)
                        }
                        val newToken = auth.Token(
                                newTokenString ?: oldToken.token, oldToken.applicationId, oldToken.userId,
                                if (!permissionsFetched.get()) oldToken.permissions else permissions,
                                if (!permissionsFetched.get()) oldToken.declinedPermissions else declinedPermissions,
                                if (!permissionsFetched.get()) oldToken.expiredPermissions else expiredPermissions,
                                oldToken.source, expires, Date(),
                                if (dataAccessExpiration != null) Date(dataAccessExpiration * 1000L) else oldToken.dataAccessExpirationTime,
                                graphDomain ?: oldToken.graphDomain)
                        locator.getInstance().setCurrentToken(newToken, true)
                    } finally {
                        refreshing.set(false)
                    }
                }
            }
            else -> {
                val appId = target as eventlog.TokenAppId
                val event = payload as eventlog.AppEvent
                if (!safety.CrashShield.isDisabled(eventlog.EventQueue::class.java)) {
                    try {
                        val eventStore = eventlog.EventQueue.eventStore
                        synchronized(eventStore) {
                            val session = eventStore.getSession(appId)
                            session?.addEvent(event)
                        }
                        eventlog.EventLogger.tag
                        if (settings.EventSettings.getFlushBehavior() != eventlog.FlushBehavior.EXPLICIT_ONLY &&
                                eventlog.EventQueue.eventStore.eventCount() > 100) {
                            eventlog.EventQueue.flush(eventlog.FlushReason.EVENT_THRESHOLD)
                        } else if (eventlog.EventQueue.scheduledFlush == null) {
                            eventlog.EventQueue.scheduledFlush = eventlog.EventQueue.scheduler.schedule(
                                    eventlog.EventQueue.flushRunnable, 15L, TimeUnit.SECONDS)
                        }
                    } catch (e: Throwable) {
                        safety.CrashShield.handleThrowable(e, eventlog.EventQueue::class.java)
                    }
                }
            }
        }
    }
}
