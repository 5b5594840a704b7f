package app.bridge

import accessibility.NodeInfo
import accessibility.NodeProviderBridge
import analytics.AnalyticsEventReceiver
import breadcrumbs.BreadcrumbSource
import callbacks.ResultCallback
import codec.BufferEnqueuer
import contentcompat.PlatformContentInfo
import crypto.EngineSource
import crypto.EngineWrapper
import decoder.SampleCryptoInfo
import imagedecoder.ImageDecoderFactory
import imageloading.ImageRequestManager
import loaders.AssetFetcherFactory
import loaders.FetcherLoader
import loaders.Loader
import loaders.LoaderFactory
import loaders.LoaderRegistry
import loaders.ResourceLoader
import loaders.UriFetcherFactory
import measurement.ControllerRef
import measurement.DiffSnapshot
import measurement.MeasurementLogger
import measurement.MeasurementRuntime
import measurement.MeasurementService
import measurement.NetworkCallback
import mediaformat.MimeTypeUtil
import mediaformat.TrackFormat
import mediautil.MediaUtil
import platform.ContentInfoApi
import platform.ObjectPool
import recycler.BoundsCheckCallback
import recycler.ItemDiffCallback
import recycler.ListDiffer
import recycler.RecyclerLayoutManager
import recycler.RecyclerLayoutParams
import renderer.RendererSupport
import reporting.BreadcrumbHandler
import reporting.BreadcrumbTask
import reporting.ReportController
import settings.AppSettings
import support.DelegateHandler
import tasks.PendingTask
import tasks.SuccessContinuation
import tasks.SuccessListener
import tasks.TaskContinuation
import taskutil.TaskResults
import viewcompat.ContentInfoBuilder
import viewcompat.ContentInfoWrapper

import android.app.Service
import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.AssetFileDescriptor
import android.content.res.AssetManager
import android.content.res.Resources
import android.media.MediaCodec
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.ContentInfo
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.internal.measurement.K1_2

import java.io.IOException
import java.security.GeneralSecurityException
import java.security.Provider
import java.security.Security

import org.json.JSONException
import org.json.JSONObject

/**
 * Shared implementation of many small callbacks; [kind] selects which role
 * an instance plays and [target] holds the object it works on.
 */
public open class CompositeDelegate :
    NetworkCallback,
    EngineSource,
    TaskContinuation,
    ImageDecoderFactory,
    BufferEnqueuer,
    BoundsCheckCallback,
    DelegateHandler,
    LoaderFactory,
    AssetFetcherFactory,
    UriFetcherFactory,
    SuccessListener,
    AnalyticsEventReceiver,
    BreadcrumbSource,
    SuccessContinuation,
    ContentInfoBuilder {

    @JvmField
    public val kind: Int

    @JvmField
    public var target: Any? = null

    public constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    public constructor(list: List<*>) {
        kind = 6
        target = list
    }

    public constructor(context: Context) {
        kind = 8
        val metaData = context.getPackageManager()
            .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
            .metaData
        target = metaData ?: Bundle.EMPTY
    }

    public constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            10 -> target = Any()
            11 -> target = ObjectPool(6)
            12 -> {
                target = HashMap<Any?, Any?>()
                HashMap<Any?, Any?>()
            }
            25 -> {}
            29 -> target = NodeProviderBridge(this)
            else -> target = HashSet<Any?>()
        }
    }

    public constructor(data: ClipData, source: Int) {
        kind = 28
        target = ContentInfoApi.newBuilder(data, source)
    }

    public fun findFocus(focus: Int): NodeInfo? {
        return null
    }

    public fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val lists = target as DiffSnapshot
        val oldItem = (lists.oldList as List<*>)[oldItemPosition]
        val newItem = (lists.newList as List<*>)[newItemPosition]
        if (oldItem == null || newItem == null) {
            throw AssertionError()
        }
        return ((lists.differ as ListDiffer).config.diffCallback as ItemDiffCallback).getChangePayload(oldItem, newItem)
    }

    fun readSessionsEnabled(): Boolean? {
        val metaData = target as Bundle
        return if (metaData.containsKey("firebase_sessions_enabled")) {
            metaData.getBoolean("firebase_sessions_enabled")
        } else {
            null
        }
    }

    public fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    public fun removeViewAt(index: Int) {
        val recyclerView = target as RecyclerView
        val child = recyclerView.getChildAt(index)
        if (child != null) {
            recyclerView.r(child)
            child.clearAnimation()
        }
        recyclerView.removeViewAt(index)
    }

    /** Reports how well image formats can be decoded on this platform version. */
    public fun supportsFormat(format: TrackFormat): Int {
        val mimeType = format.sampleMimeType
        if (mimeType != null && MimeTypeUtil.isImage(mimeType)) {
            val sdkInt = MediaUtil.sdkInt
            when (mimeType) {
                "image/avif" -> if (sdkInt >= 34) {
                    return RendererSupport.create(4, 0, 0, 0)
                }
                "image/heic", "image/heif" -> if (sdkInt >= 26) {
                    return RendererSupport.create(4, 0, 0, 0)
                }
                "image/jpeg", "image/webp", "image/bmp", "image/png" ->
                    return RendererSupport.create(4, 0, 0, 0)
            }
            return RendererSupport.create(1, 0, 0, 0)
        }
        return RendererSupport.create(0, 0, 0, 0)
    }

    public fun measurementLogger(): MeasurementLogger {
        val logger = MeasurementRuntime.getInstance(target as Service, null, null).logger
        MeasurementRuntime.checkInitialized(logger)
        return logger
    }

    override fun build(): ContentInfoWrapper {
        return ContentInfoWrapper(PlatformContentInfo((target as ContentInfo.Builder).build()))
    }

    override fun queueSecureInputBuffer(index: Int, cryptoInfo: SampleCryptoInfo, presentationTimeUs: Long, flags: Int) {
        val frameworkCryptoInfo: MediaCodec.CryptoInfo = cryptoInfo.frameworkCryptoInfo
        (target as MediaCodec).queueSecureInputBuffer(index, 0, frameworkCryptoInfo, presentationTimeUs, flags)
    }

    override fun setParameters(parameters: Bundle) {
        (target as MediaCodec).setParameters(parameters)
    }

    override fun queueInputBuffer(index: Int, size: Int, presentationTimeUs: Long, flags: Int) {
        (target as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    override fun getParentEnd(): Int {
        val layoutManager = target as RecyclerLayoutManager
        return layoutManager.width - layoutManager.getPaddingRight()
    }

    override fun setExtras(extras: Bundle?) {
        ContentInfoApi.setExtras(target as ContentInfo.Builder, extras)
    }

    override fun flush() {}

    override fun buildUriFetcher(uri: Uri): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.a_2(target as ContentResolver, uri, 0)
    }

    override fun waitUntilQueueingComplete() {}

    override fun onResponse(name: String, status: Int, error: IOException?, body: ByteArray?, headers: Map<*, *>?) {
        (target as MeasurementService).onNetworkResponse(name, status, error, body, headers)
    }

    override fun getChildStart(view: View): Int {
        val layoutParams = view.layoutParams as RecyclerLayoutParams
        return view.left - (view.layoutParams as RecyclerLayoutParams).decorInsets.left - layoutParams.leftMargin
    }

    override fun onEvent(params: Bundle, name: String) {
        val handler = target as BreadcrumbHandler?
        if (handler != null) {
            try {
                val breadcrumb = "\$A\$:" + serializeEvent(params, name)
                val core = handler.core
                val elapsed = System.currentTimeMillis() - core.startTime
                core.workers.common.submit(BreadcrumbTask(core, elapsed, breadcrumb, 0))
            } catch (e: JSONException) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    override fun registerBreadcrumbHandler(handler: BreadcrumbHandler?) {
        target = handler
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    override fun onSuccess(result: Any?) {
        (target as ResultCallback).invoke(result)
    }

    override fun buildAssetFetcher(assets: AssetManager, path: String): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.j(assets, path, 0)
    }

    @Throws(GeneralSecurityException::class)
    override fun createEngine(algorithm: String): Any? {
        val providerNames = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt")
        val providers = ArrayList<Provider>()
        for (i in 0 until 3) {
            val provider = Security.getProvider(providerNames[i])
            if (provider != null) {
                providers.add(provider)
            }
        }
        var firstError: Exception? = null
        for (provider in providers) {
            try {
                return (target as EngineWrapper).getInstance(algorithm, provider)
            } catch (e: Exception) {
                if (firstError == null) {
                    firstError = e
                }
            }
        }
        throw GeneralSecurityException("No good Provider found.", firstError)
    }

    override fun continueFrom(task: PendingTask): Any? {
        val list = ArrayList<Any?>()
        list.addAll(target as List<*>)
        return TaskResults.of(list)
    }

    override fun getChildAt(index: Int): View? {
        return (target as RecyclerLayoutManager).getChildAt(index)
    }

    override fun buildLoader(registry: LoaderRegistry): Loader {
        when (kind) {
            19 -> {
                val assets = target as AssetManager
                return ResourceLoader(assets, 0, this)
            }
            20 -> {
                val uriLoader = registry.build(Uri::class.java, AssetFileDescriptor::class.java)
                val resources = target as Resources
                return ResourceLoader(resources, uriLoader)
            }
            else -> return FetcherLoader(this)
        }
    }

    override fun setLinkUri(linkUri: Uri?) {
        ContentInfoApi.setLinkUri(target as ContentInfo.Builder, linkUri)
    }

    override fun shutdown() {}

    override fun start() {}

    override fun getParentStart(): Int {
        return (target as RecyclerLayoutManager).getPaddingLeft()
    }

    override fun getChildEnd(view: View): Int {
        val layoutParams = view.layoutParams as RecyclerLayoutParams
        return view.right + (view.layoutParams as RecyclerLayoutParams).decorInsets.right + layoutParams.rightMargin
    }

    override fun setFlags(flags: Int) {
        ContentInfoApi.setFlags(target as ContentInfo.Builder, flags)
    }

    override fun then(value: Any?): PendingTask {
        val task: PendingTask
        if ((value as AppSettings?) == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            task = TaskResults.of(null)
        } else {
            val ref = target as ControllerRef
            ReportController.prepare(ref.controller as ReportController)
            val controller = ref.controller as ReportController
            controller.reportCoordinator.sendReports(null, controller.workers.executor)
            controller.reportsHandled.complete(null)
            task = TaskResults.of(null)
        }
        return task
    }

    public fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val lists = target as DiffSnapshot
        val oldItem = (lists.oldList as List<*>)[oldItemPosition]
        val newItem = (lists.newList as List<*>)[newItemPosition]
        if (oldItem != null && newItem != null) {
            return ((lists.differ as ListDiffer).config.diffCallback as ItemDiffCallback).areContentsTheSame(oldItem, newItem)
        }
        if (oldItem != null || newItem != null) {
            throw AssertionError()
        }
        return true
    }

    public fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val lists = target as DiffSnapshot
        val oldItem = (lists.oldList as List<*>)[oldItemPosition]
        val newItem = (lists.newList as List<*>)[newItemPosition]
        if (oldItem != null && newItem != null) {
            return ((lists.differ as ListDiffer).config.diffCallback as ItemDiffCallback).areItemsTheSame(oldItem, newItem)
        }
        return oldItem == null && newItem == null
    }

    public fun createNodeInfo(virtualViewId: Int): NodeInfo? {
        return null
    }

    companion object {
        @Volatile
        @JvmField
        public var instance: CompositeDelegate? = null

        @JvmStatic
        public fun buildRequestManager(glide: com.bumptech.glide.c_2): ImageRequestManager {
            K1_2(8, 0.toByte())
            HashMap<Any?, Any?>()
            throw NullPointerException()
        }

        @JvmStatic
        @Throws(JSONException::class)
        public fun serializeEvent(params: Bundle, name: String): String {
            val event = JSONObject()
            val parameters = JSONObject()
            for (key in params.keySet()) {
                parameters.put(key, params.get(key))
            }
            event.put("name", name)
            event.put("parameters", parameters)
            return event.toString()
        }
    }
}
