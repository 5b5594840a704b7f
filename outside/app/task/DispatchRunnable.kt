package app.task

import app.measurement.FontLoaderTask
import app.measurement.ForwardingListener

import surfacesync.SurfaceSyncHelper
import surfacesync.SyncGroups
import surfacesync.Transactions

import engine.MediaSourceRegistry
import engine.PeriodQueueUpdater
import engine.PlayerEngine

import mediasource.LoadData
import mediasource.MediaEventListener
import mediasource.PeriodId

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup

import callbacks.SwitchRunnable

import com.google.crypto.tink.internal.n_2
import com.revenuecat.purchases.google.attribution.GoogleDeviceIdentifiersFetcher

import connector.EventConnector
import connector.EventConnectorImpl

import dispatch.PeriodEventTarget

import emojiload.LoaderCallback
import emojimetadata.ExecutorReleasingCallback
import emojimetadata.FontMetadataLoader
import emojimetadata.MetadataLoader
import emojisetup.DefaultConfigFactory

import fragments.AnimationEffect
import fragments.EffectOperation
import fragments.TransitionSupport

import immutable.FixedList
import immutable.ListBuilder

import inject.ValueProvider

import intentservice.IntentWorkService

import java.util.concurrent.ThreadPoolExecutor

import login.AppLoginHandler
import login.LoginRequest
import login.WebLoginHandler

import media.TimelinePeriod

import mediautil.Checks
import mediautil.SurfaceCalls

import personalize.PersonalizationLogger

import sdkcore.SdkException
import sdkcore.ServiceException

import tasks.CompletionSource

// Runs one of several deferred actions; [uid] selects the action and the other fields carry its arguments.
class DispatchRunnable(
    val fh: Any?,
    val source: Any?,
    val request: Any?,
    val uid: Int
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (uid) {
            0 -> {
                // Reaching here, fh, source and request must have the types this branch expects,
                // or the casts throw ClassCastException.
                val fh = this.fh as PersonalizationLogger
                val source = this.source as String
                val request = this.request as ConfigSnapshot
                val tracker = fh.tracker
                val connector = (tracker.q as ValueProvider).get() as EventConnector?
                if (connector != null) {
                    // An empty personalization set or empty value set logs nothing.
                    if (request.personalizationInfo.length() >= 1) {
                        if (request.values.length() >= 1) {
                            val signature = request.personalizationInfo.optJSONObject(source)
                            if (signature != null) {
                                val serverState = signature.optString("choiceId")
                                // A missing or empty choiceId logs nothing for this key.
                                if (serverState.isNotEmpty()) {
                                    val choices = tracker.r as MutableMap<String, String>
                                    // The check and the update share one lock, so runs for the
                                    // same key with the same choiceId log once between them.
                                    synchronized(choices) {
                                        // An unchanged choiceId for this key is not logged again.
                                        if (serverState == choices[source]) {
                                            return
                                        }
                                        choices[source] = serverState
                                    }
                                    val it = Bundle()
                                    it.putString("arm_key", source)
                                    it.putString("arm_value", request.values.optString(source))
                                    it.putString("personalization_id", signature.optString("personalizationId"))
                                    // A missing armIndex is logged as -1.
                                    it.putInt("arm_index", signature.optInt("armIndex", -1))
                                    it.putString("group", signature.optString("group"))
                                    val connectorImpl = connector as EventConnectorImpl
                                    // The assignment event goes out before the "_fpc" event that
                                    // carries the same choiceId as "_fpid".
                                    connectorImpl.logEvent("fp", "personalization_assignment", it)
                                    val fpcBundle = Bundle()
                                    fpcBundle.putString("_fpid", serverState)
                                    connectorImpl.logEvent("fp", "_fpc", fpcBundle)
                                }
                            }
                        }
                    }
                }
            }
            1 -> {
                val fh = this.fh as SurfaceSyncHelper
                val sp = (source as SurfaceView).rootSurfaceControl
                if (sp != null) {
                    val group = SyncGroups.create()
                    fh.syncGroup = group
                    // The surface is added to the new group before the caller's action runs, and
                    // checkState fails if it cannot be added.
                    Checks.checkState(group.add(sp, SwitchRunnable(1)))
                    (request as Runnable).run()
                    // The transaction is applied on the next draw, after the action has run.
                    SurfaceCalls.applyTransactionOnDraw(sp, Transactions.create())
                }
            }
            2 -> {
                val fh = this.fh as PeriodQueueUpdater
                val uid = (source as ListBuilder).build()
                val collector = fh.collector
                val player = collector.player
                val tracker = collector.queueTracker
                tracker.c = FixedList.copyOf(uid)
                // An empty list leaves f and g as they were, while c still becomes the empty list.
                if (!uid.isEmpty()) {
                    tracker.f = uid[0] as PeriodId
                    tracker.g = request as PeriodId
                }
                // e is built only once, from the first c, f and b seen while it is null.
                if (tracker.e == null) {
                    tracker.e = n_2.m(player, tracker.c as FixedList, tracker.f as PeriodId?, tracker.b as TimelinePeriod)
                }
                // The current timeline is applied after c, f and g are set, so it sees the new
                // queue.
                tracker.w((player as PlayerEngine).currentTimeline())
            }
            3 -> {
                val fh = this.fh as ForwardingListener
                val source = this.source as Pair<*, *>
                ((fh.owner as MediaSourceRegistry).eventCollector).onMediaLoadData(source.first as Int, source.second as PeriodId, request as LoadData)
            }
            4 -> {
                val fh = this.fh as WebLoginHandler
                val source = this.source as LoginRequest
                val request = this.request as Bundle
                try {
                    fh.processBundle(source, request)
                    // onComplete runs only if processBundle did not throw, so the caller gets
                    // either the bundle or the error, never both.
                    fh.onComplete(source, request, null)
                } catch (error: SdkException) {
                    fh.onComplete(source, null, error)
                }
            }
            5 -> {
                val uid = fh as AppLoginHandler
                val it = source as LoginRequest
                val reply = request as Bundle
                try {
                    uid.processBundle(it, reply)
                    uid.handleResultOk(it, reply)
                } catch (error: ServiceException) {
                    val requestError = error.requestError
                    uid.handleResultError(it, requestError.errorType, requestError.errorMessage(), requestError.errorCode.toString())
                } catch (error: SdkException) {
                    // Other SdkExceptions carry only a message.
                    uid.handleResultError(it, null, error.message, null)
                }
            }
            6 -> {
                val fh = this.fh as PeriodEventTarget
                val uid = fh.windowIndex
                val source = this.source
                (source as MediaEventListener).onMediaLoadData(uid, fh.periodId, request as LoadData)
            }
            7 -> {
                val uid = request as (Map<String, String>) -> Unit
                GoogleDeviceIdentifiersFetcher.a(fh as GoogleDeviceIdentifiersFetcher, source as Application, uid)
            }
            8 -> {
                val fh = this.fh as FontLoaderTask
                val source = this.source as LoaderCallback
                val request = this.request as ThreadPoolExecutor
                try {
                    val con = DefaultConfigFactory.create(fh.context) ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val loader = con.metadataLoader as FontMetadataLoader
                    // The executor is set under the loader's lock before load starts.
                    synchronized(loader.lock) {
                        loader.executor = request
                    }
                    (con.metadataLoader as MetadataLoader).load(ExecutorReleasingCallback(source, request))
                } catch (error: Throwable) {
                    source.onFailed(error)
                    request.shutdown()
                }
            }
            9 -> {
                val fh = this.fh as ViewGroup
                val request = this.request as AnimationEffect
                // The view's transition ends before the effect is completed.
                fh.endViewTransition(source as View)
                (request.info.operation as EffectOperation).completeEffect(request)
            }
            10 -> {
                val inFragment = (fh as EffectOperation).fragment
                val outFragment = (source as EffectOperation).fragment
                val impl = TransitionSupport.platformImpl
            }
            else -> {
                val it = source as Intent
                val completion = request as CompletionSource
                val context = fh as IntentWorkService
                try {
                    // Completion is set in finally, so waiters are released even when handleIntent
                    // throws, and the exception still propagates.
                    context.handleIntent(it)
                } finally {
                    completion.setResult(null)
                }
            }
        }
    }
}
