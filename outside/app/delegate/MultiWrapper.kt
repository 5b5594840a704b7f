package app.delegate

import android.content.ContentResolver
import android.content.Context
import android.content.pm.ShortcutInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import app.accessibility.CacheLoader
import app.animation.AnimationParser
import app.animation.AnimationResult
import app.async.AnimationLoader
import app.async.CoroutineLauncher
import app.async.Result
import app.async.ResultHandler
import app.async.SessionHook
import app.async.TaskHolder
import app.barcode.UpcEncoder
import app.bridge.CompositeDelegate
import app.callbacks.UpgradeCallback
import app.calls.AsyncCall
import app.calls.HttpCall
import app.channels.Channels
import app.checks.Preconditions
import app.context.ContextHolder
import app.coroutines.Callback
import app.coroutines.Deferreds
import app.crypto.AppDelegateHook
import app.crypto.KeyHolder
import app.encoders.AppCheckHook
import app.encoding.EncodeOptions
import app.encoding.ItemListener
import app.engine.EngineJobSpec
import app.events.EventPriority
import app.events.PayloadEncoding
import app.events.TransportEvent
import app.events.TransportSource
import app.executors.TaskExecutor
import app.formats.FormatNames
import app.hooks.ShadowHook
import app.host.ShortcutContext
import app.http.HttpClient
import app.http.HttpClientBuilder
import app.http.HttpHeaders
import app.http.HttpProtocol
import app.inject.Provider
import app.jobs.Task
import app.keys.KeyStoreHolder
import app.layout.LayoutHook
import app.levels.LevelOrdinals
import app.lists.Adapter
import app.load.LoadEngine
import app.load.LoadJob
import app.loaders.ChipCounter
import app.loaders.ConvertingLoader
import app.loaders.DataLoader
import app.loaders.ItemCounter
import app.loaders.LoaderRegistry
import app.loaders.TextFormatter
import app.loaders.UriModelLoader
import app.locus.LocusIds
import app.locus.PersonLocus
import app.logging.AppEventDispatcher
import app.matrix.BitMatrix
import app.measurement.ErrorLogger
import app.measurement.EventLogger
import app.measurement.LevelSwitch
import app.measurement.Listener
import app.measurement.LogChannel
import app.measurement.MeasurementClient
import app.measurement.MessagePipe
import app.measurement.ObjectPool
import app.measurement.ResponseListener
import app.measurement.ScheduleBuilder
import app.measurement.ServiceComponent
import app.measurement.SettingCodes
import app.measurement.SettingState
import app.measurement.ShortcutApi30
import app.people.Person
import app.people.PersonFactory
import app.platform.RuntimePlatform
import app.pooling.SpanAccessor
import app.pools.ByteBufferPool
import app.reports.ReportSender
import app.reports.Reporter
import app.results.ErrorMapper
import app.scheduling.CoroutineDispatcherHolder
import app.sessions.SessionEvent
import app.shortcuts.ShortcutData
import app.size.Custom
import app.size.Sized
import app.sockets.WebSocketSession
import app.stubs.MultiCallback
import app.task.PayloadTransformer
import app.tasks.Tasks
import app.threads.NamedThreadFactory
import app.transport.RequestBuilder
import app.transport.TransportRuntimeFactory
import app.views.ViewRegistry
import app.websocket.WebSocketConnection
import app.wrappers.SocketCloser
import com.bumptech.glide.load.data.e_2
import com.bumptech.glide.load.data.m_2
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.chip.ChipGroup
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.ProtocolException
import java.security.NoSuchAlgorithmException
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.EnumMap
import java.util.Random
import java.util.WeakHashMap
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.zip.ZipInputStream
import javax.crypto.NoSuchPaddingException

/**
 * Multi-purpose delegate; what it wraps and how it behaves depends on the type code it was created with.
 */
class MultiWrapper : ResponseListener, ErrorLogger, AppDelegateHook, AnimationLoader, ResultHandler, CacheLoader, SpanAccessor, LayoutHook, TextFormatter, ItemListener, ItemCounter, SessionHook, AppCheckHook, ShadowHook, CoroutineLauncher {

    @JvmField
    val _type: Int

    @JvmField
    var wrapped: Any? = null

    constructor(type: Int) {
        _type = type
        // The wrapped object is chosen by the type code
        when (type) {
            19 -> wrapped = KeyStoreHolder(17)
            20 -> wrapped = ChipCounter(7)
            24 -> wrapped = UpcEncoder(0)
            26 -> {
                val unit = TimeUnit.MINUTES
                wrapped = ScheduleBuilder(CoroutineDispatcherHolder.instance, unit)
            }
            else -> wrapped = Result()
        }
    }

    constructor(type: Int, delegate: Any?) {
        _type = type
        wrapped = delegate
    }

    constructor(type: Int, flag: Boolean) {
        _type = type
    }

    constructor(delegate: Any?, type: Int, extra: Any?) {
        _type = type
        wrapped = delegate
    }

    constructor(context: Context?) {
        _type = 17
        wrapped = ContextHolder(context, 0)
    }

    /**
     * No core threads are kept and there is no upper bound on thread count. Idle threads end after
     * 60 seconds. The SynchronousQueue hands each task directly to an idle thread or a new one, so
     * no task ever waits in a queue.
     */
    constructor(threadFactory: NamedThreadFactory?) {
        _type = 29
        wrapped = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory)
    }

    constructor(context: ShortcutContext?, shortcutInfo: ShortcutInfo) {
        _type = 12
        val shortcutData = ShortcutData()
        wrapped = shortcutData
        shortcutData.context = context
        shortcutData.id = shortcutInfo.id
        shortcutInfo.getPackage()
        val intents = shortcutInfo.intents
        // The intents are copied into a new array.
        shortcutData.intents = Arrays.copyOf(intents, intents.size)
        shortcutData.activity = shortcutInfo.activity
        shortcutData.shortLabel = shortcutInfo.shortLabel
        shortcutData.longLabel = shortcutInfo.longLabel
        shortcutData.disabledMessage = shortcutInfo.disabledMessage
        shortcutInfo.disabledReason
        shortcutData.categories = shortcutInfo.categories
        val persistableBundle = shortcutInfo.extras
        val persons: Array<Person?>?
        if (persistableBundle != null && persistableBundle.containsKey("extraPersonCount")) {
            val i = persistableBundle.getInt("extraPersonCount")
            val personArr = arrayOfNulls<Person>(i)
            for (i2 in 0 until i) {
                personArr[i2] = PersonFactory.fromBundle(persistableBundle.getPersistableBundle("extraPerson_" + (i2 + 1)))
            }
            persons = personArr
        } else {
            persons = null
        }
        shortcutData.persons = persons
        shortcutInfo.userHandle
        shortcutInfo.lastChangedTimestamp
        // ShortcutApi30 is called only on API 30 and above.
        if (Build.VERSION.SDK_INT >= 30) {
            ShortcutApi30.isCached(shortcutInfo)
        }
        shortcutInfo.isDynamic
        shortcutInfo.isPinned
        shortcutInfo.isDeclaredInManifest
        shortcutInfo.isImmutable
        shortcutInfo.isEnabled
        shortcutInfo.hasKeyFieldsOnly()
        val shortcutData2 = wrapped as ShortcutData
        // On API 29 and above, the platform locus id is used and an empty id throws. Below that,
        // "extraLocusId" is read from the extras without an emptiness check.
        if (Build.VERSION.SDK_INT >= 29) {
            val locusId = shortcutInfo.locusId
            shortcutData2.locusId = if (locusId != null) {
                Preconditions.checkNotNull(locusId, "locusId cannot be null")
                val id = LocusIds.idOf(locusId)
                if (TextUtils.isEmpty(id)) {
                    throw IllegalArgumentException("id cannot be empty")
                }
                PersonLocus(id)
            } else {
                null
            }
        } else {
            val extras = shortcutInfo.extras
            var personLocus: PersonLocus? = null
            if (extras != null) {
                val string = extras.getString("extraLocusId")
                if (string != null) {
                    personLocus = PersonLocus(string)
                }
            }
            shortcutData2.locusId = personLocus
        }
        (wrapped as ShortcutData).rank = shortcutInfo.rank
        (wrapped as ShortcutData).extras = shortcutInfo.extras
    }

    override fun onChildrenChanged(chipGroup: ChipGroup?, list: ArrayList<*>?) {
        val chipGroup0 = wrapped as ChipGroup
        if (chipGroup0.w.d) {
            chipGroup0.checkedChipId
            throw NullPointerException()
        }
    }

    override fun encodeToFile(data: Any?, file: File?, options: EncodeOptions?): Boolean {
        val stream = data as InputStream
        val pool = wrapped as ByteBufferPool
        // A 64 KiB buffer is borrowed from the pool. Every exit path below returns it to the pool.
        val buffer = pool.get(65536, ByteArray::class.java) as ByteArray
        var fileOutputStream: FileOutputStream? = null
        var encoded = false
        try {
            try {
                fileOutputStream = FileOutputStream(file)
                while (true) {
                    val read = stream.read(buffer)
                    if (read == -1) {
                        break
                    } else {
                        fileOutputStream.write(buffer, 0, read)
                    }
                }
                // The result is true only when the full copy and the close both succeed. An
                // IOException during the copy yields false rather than an exception.
                fileOutputStream.close()
                encoded = true
            } catch (e: IOException) {
                // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is
                // enabled for the tag.
                if (Log.isLoggable("StreamEncoder", 3)) {
                    Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
                }
            }
        } catch (th: Throwable) {
            // Any other throwable closes the file, returns the buffer and is rethrown. The input
            // stream is never closed here, so the caller keeps ownership of it.
            try {
                fileOutputStream?.close()
            } catch (unused2: IOException) {
            }
            pool.put(buffer)
            throw th
        }
        try {
            fileOutputStream?.close()
        } catch (unused: IOException) {
        }
        pool.put(buffer)
        return encoded
    }

    fun getSize(): Long {
        return (wrapped as Sized).size()
    }

    /**
     * Dismisses the view by sliding it sideways by its width and hiding it.
     *
     * @param child the view to dismiss
     * @return true iff the view was dismissed
     */
    override fun dismissView(child: View?): Boolean {
        val swipe = wrapped as SwipeDismissBehavior<*>
        if (swipe.w(child)) {
            val weakHashMap: WeakHashMap<*, *> = ViewRegistry.views
            // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
            val rtl = child!!.layoutDirection == 1
            val sdDirection = swipe.e
            // The view moves by minus its width when the direction value is 0 under RTL or 1 under
            // LTR. Otherwise it moves by plus its width.
            child.offsetLeftAndRight(
                if ((sdDirection == 0 && rtl) || (sdDirection == 1 && !rtl)) -child.width else child.width
            )
            child.alpha = 0.0f
            val listener = swipe.b
            listener?.onDismiss(child)
            return true
        }
        return false
    }

    @Throws(IOException::class)
    fun parseAnimation(
        context: Context?,
        url: String?,
        inputStream: InputStream?,
        contentType: String?,
        cacheKey: String?,
    ): AnimationResult {
        // A missing content type is parsed as JSON.
        val mimeType = contentType ?: "application/json"
        val cacheManager = wrapped as CacheManager
        val type: FormatKind
        val result: AnimationResult
        if (mimeType.contains("application/zip") || mimeType.contains("application/x-zip") || mimeType.contains("application/x-zip-compressed") || url!!.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0].endsWith(".lottie")) {
            AppEventDispatcher.trace()
            type = FormatKind.ZIP
            // With a cache key, the stream is first written to a temp cache file and parsed from
            // there, so that file can be promoted after a good parse. Without a key, the stream is
            // parsed directly and no cache name is passed.
            if (cacheKey != null) {
                val file = cacheManager.writeTempCacheFile(url, inputStream, type)
                result = AnimationParser.fromZipStream(context, ZipInputStream(FileInputStream(file)), url)
            } else {
                result = AnimationParser.fromZipStream(context, ZipInputStream(inputStream), null)
            }
        } else {
            AppEventDispatcher.trace()
            type = FormatKind.JSON
            if (cacheKey != null) {
                val file2 = cacheManager.writeTempCacheFile(url, inputStream, type)
                result = AnimationParser.fromJsonStream(FileInputStream(file2.getAbsolutePath()), url)
            } else {
                result = AnimationParser.fromJsonStream(inputStream, null)
            }
        }
        // Only a parse that produced a value promotes the temp file. Failed parses leave it under
        // its ".temp" name.
        if (cacheKey != null && result.value != null) {
            val m = CacheManager.fileNameFor(url, type, true)
            val file3 = File(cacheManager.cacheDir(), m)
            // Every ".temp" in the absolute path is removed, not only the suffix.
            val absolutePath = file3.getAbsolutePath().replace(".temp", "")
            val file4 = File(absolutePath)
            val renameTo = file3.renameTo(file4)
            file4.toString()
            AppEventDispatcher.trace()
            // A failed rename is only logged. The parsed result is still returned.
            if (!renameTo) {
                AppEventDispatcher.warn("Unable to rename cache file " + file3.getAbsolutePath() + " to " + file4.getAbsolutePath() + ".")
            }
        }
        return result
    }

    fun isCustom(): Boolean {
        return wrapped is Custom
    }

    override fun openUriFetcher(uri: Uri?): e_2 {
        return m_2(1, uri, wrapped as ContentResolver)
    }

    override fun onResult(result: Result?) {
        // A failure takes precedence over cancellation. A canceled result without a failure
        // cancels the callback, and anything else resumes it with the value.
        val e = result!!.failure()
        val callback = wrapped as Callback
        if (e == null) {
            if (result.canceled) {
                callback.cancel(null)
            } else {
                callback.resumeWith(result.value())
            }
        } else {
            callback.resumeWith(ErrorMapper.failureOf(e))
        }
    }

    override fun onFailure(
        url: String?,
        responseCode: Int,
        cause: IOException?,
        responseBytes: ByteArray?,
        headers: Map<*, *>?
    ) {
        (wrapped as Listener).handleResponse(url, responseCode, cause, responseBytes, headers)
    }

    override fun logError(eventName: String?, errorMessage: String?, extras: Bundle?) {
        val empty = TextUtils.isEmpty(eventName)
        val logger = wrapped as EventLogger
        // Only an empty event name is handled. Any non-empty name throws.
        if (!empty) {
            throw IllegalStateException("Unexpected call on client side")
        }
        // The error is logged under origin "auto" and name "_err", stamped with the current
        // wall-clock time.
        logger.logEvent("auto", "_err", extras, true, true, System.currentTimeMillis())
    }

    override fun createSnapshot(): Any {
        val spec = wrapped as EngineJobSpec
        return LoadJob(
            spec.diskExecutor as TaskExecutor,
            spec.sourceExecutor as TaskExecutor,
            spec.unlimitedExecutor as TaskExecutor,
            spec.animationExecutor as TaskExecutor,
            spec.jobListener as LoadEngine,
            spec.resourceListener as LoadEngine,
            spec.pool as ObjectPool
        )
    }

    override fun onSuccess(o: Any?) {
        ((wrapped as CompositeDelegate).inner as TaskHolder).task.finish()
    }

    fun sendSession(event: SessionEvent?) {
        // The provider is queried on every send. Events go out as JSON with default priority.
        val factory = (wrapped as Provider<*>).get() as TransportSource
        val encoding = PayloadEncoding("json")
        val transformer = PayloadTransformer(2, this)
        (factory as TransportRuntimeFactory).transport("FIREBASE_APPQUALITY_SESSION", encoding, transformer).schedule(TransportEvent(event, EventPriority.DEFAULT, null), MultiCallback(11))
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun loadKey(keyStore: String?): Any? {
        return (wrapped as KeyHolder).getInstance(keyStore, null)
    }

    /**
     * The exception is not passed on. The task completes with null.
     */
    override fun onError(e: Exception?) {
        (wrapped as Task).complete(null)
    }

    fun notifyInserted(position: Int, count: Int) {
        (wrapped as Adapter).observable.notifyInserted(position, count)
    }

    override fun createAdapter(registry: LoaderRegistry?): DataLoader {
        // Only type 20 wraps a ChipCounter; see the primary constructor. All other types get a URI
        // loader backed by this object.
        return if (_type == 20) {
            ConvertingLoader(1, wrapped as ChipCounter)
        } else {
            UriModelLoader(this)
        }
    }

    fun notifyRemoved(position: Int, count: Int) {
        (wrapped as Adapter).observable.notifyRemoved(position, count)
    }

    override fun encodeUpc(contents: String?, format: Int, hints: EnumMap<*, *>?): BitMatrix {
        // Only format code 15 is accepted. The contents get a leading "0" and are encoded with
        // code 8, so "036000291452" becomes "0036000291452".
        if (format == 15) {
            val sb = StringBuilder()
            sb.append("0")
            sb.append(contents)
            return (wrapped as UpcEncoder).encodeUpc(sb.toString(), 8, hints)
        }
        throw IllegalArgumentException("Can only encode UPC-A, but got " + FormatNames.nameOf(format))
    }

    /**
     * Opens a web socket for the given URL and headers and suspends until the connection attempt completes.
     */
    suspend fun connectWebSocket(url: String?, headers: List<*>?): Any? {
        // The message channel is created with capacity Int.MAX_VALUE.
        val pipe = MessagePipe(Channels.create(Int.MAX_VALUE, 6, null))
        val signal = Deferreds.create()
        val requestBuilder = RequestBuilder(3)
        requestBuilder.url(url)
        requestBuilder.headers = com.bumptech.glide.d_2.t(headers).build()
        val request = requestBuilder.build()
        val client = wrapped as HttpClient
        val listener = MessagePipe(signal, pipe, 9, false)
        val webSocket = WebSocketConnection(CoroutineDispatcherHolder.instance, request, listener, Random(), 0, client.minWebSocketMessageToCompress)
        // A caller-supplied Sec-WebSocket-Extensions header is rejected because the upgrade
        // request sets its own "permessage-deflate" value.
        if ((request.d as HttpHeaders).get("Sec-WebSocket-Extensions") != null) {
            webSocket.fail(ProtocolException("Request header not permitted: 'Sec-WebSocket-Extensions'"))
        } else {
            // Copy of the client restricted to the web socket protocols
            val builder = HttpClientBuilder()
            builder.dispatcher = client.dispatcher
            builder.connectionPool = client.connectionPool
            builder.interceptors.addAll(client.interceptors)
            builder.networkInterceptors.addAll(client.networkInterceptors)
            builder.retryOnConnectionFailure = client.retryOnConnectionFailure
            builder.authenticator = client.authenticator
            builder.followRedirects = client.followRedirects
            builder.followSslRedirects = client.followSslRedirects
            builder.cookieJar = client.cookieJar
            builder.cache = client.cache
            builder.dns = client.dns
            builder.proxy = client.proxy
            builder.proxySelector = client.proxySelector
            builder.proxyAuthenticator = client.proxyAuthenticator
            builder.socketFactory = client.socketFactory
            builder.connectionSpecs = client.connectionSpecs
            builder.protocols = client.protocols
            builder.hostnameVerifier = client.hostnameVerifier
            builder.certificatePinner = client.certificatePinner
            builder.certificateChainCleaner = client.certificateChainCleaner
            builder.callTimeoutMillis = client.callTimeoutMillis
            builder.connectTimeoutMillis = client.connectTimeoutMillis
            builder.readTimeoutMillis = client.readTimeoutMillis
            builder.writeTimeoutMillis = client.writeTimeoutMillis
            builder.minWebSocketMessageToCompress = client.minWebSocketMessageToCompress
            builder.routeDatabase = client.routeDatabase
            builder.eventListenerFactory = MultiCallback(20)
            val protocols = WebSocketConnection.SUPPORTED_PROTOCOLS
            val protocolsCopy = protocols.toMutableList()
            // These checks require that h2_prior_knowledge stands alone, that http/1.1 is present
            // otherwise, and that neither http/1.0 nor null appears.
            if (!protocolsCopy.contains(HttpProtocol.H2_PRIOR_KNOWLEDGE) && !protocolsCopy.contains(HttpProtocol.HTTP_1_1)) {
                throw IllegalArgumentException("protocols must contain h2_prior_knowledge or http/1.1: $protocolsCopy")
            }
            if (protocolsCopy.contains(HttpProtocol.H2_PRIOR_KNOWLEDGE) && protocolsCopy.size > 1) {
                throw IllegalArgumentException("protocols containing h2_prior_knowledge cannot use other protocols: $protocolsCopy")
            }
            if (protocolsCopy.contains(HttpProtocol.HTTP_1_0)) {
                throw IllegalArgumentException("protocols must not contain http/1.0: $protocolsCopy")
            }
            @Suppress("UNCHECKED_CAST")
            if ((protocolsCopy as List<HttpProtocol?>).contains(null)) {
                throw IllegalArgumentException("protocols must not contain null")
            }
            // SPDY_3 is dropped from the list before it is compared with the client's list.
            protocolsCopy.remove(HttpProtocol.SPDY_3)
            // The route database is kept only when the protocol list is unchanged.
            if (protocolsCopy != builder.protocols) {
                builder.routeDatabase = null
            }
            builder.protocols = Collections.unmodifiableList(protocolsCopy)
            val wsClient = HttpClient(builder)
            val upgradeBuilder = request.s()
            upgradeBuilder.header("Upgrade", "websocket")
            upgradeBuilder.header("Connection", "Upgrade")
            upgradeBuilder.header("Sec-WebSocket-Key", webSocket.key)
            // Version 13 is the WebSocket protocol version fixed by RFC 6455.
            upgradeBuilder.header("Sec-WebSocket-Version", "13")
            upgradeBuilder.header("Sec-WebSocket-Extensions", "permessage-deflate")
            val upgradeRequest = upgradeBuilder.build()
            val call = HttpCall(wsClient, upgradeRequest, true)
            webSocket.call = call
            val callback = UpgradeCallback(webSocket, 8, upgradeRequest)
            // A call may be enqueued only once. The atomic flag turns a second attempt into an
            // exception.
            if (!call.executed.compareAndSet(false, true)) {
                throw IllegalStateException("Already Executed")
            }
            call.callStackTrace = RuntimePlatform.current.stackTraceForCloseable()
            val dispatcher = wsClient.dispatcher
            val asyncCall = AsyncCall(call, callback)
            // The ready queue is changed only under the dispatcher's lock. Promotion runs after
            // the lock is released.
            synchronized(dispatcher) {
                @Suppress("UNCHECKED_CAST")
                (dispatcher.readyAsyncCalls as ArrayDeque<Any?>).add(asyncCall)
            }
            dispatcher.promoteAndExecute()
        }
        // This suspends until the connection attempt signals. The close handler is attached only
        // after that point.
        signal.await()
        val closer = SocketCloser(1, webSocket)
        pipe.closeHandler = closer
        return WebSocketSession(pipe, webSocket)
    }

    override fun prepareReports(settings: Any?): Result {
        // Null settings send nothing. A warning is logged and an already-completed task with a
        // null result is returned.
        return if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
            Tasks.forResult(null)
        } else {
            val tasks = arrayOfNulls<Result>(2)
            val reporter = wrapped as Reporter
            tasks[0] = ReportSender.sendExceptionEvents(reporter.sender)
            val settingsDataProvider = reporter.sender
            tasks[1] = settingsDataProvider.coordinator.sendReports(null, settingsDataProvider.worker.executor)
            // The combined task completes once both the exception-event send and the report send
            // have finished.
            Tasks.whenAll(Arrays.asList(*tasks))
        }
    }

    fun dispatchLog(level: Int, message: String?, args: List<*>, serviceLog: Boolean, internalLog: Boolean) {
        // The level is mapped through its ordinal to a case: 1 is error, 2 is warn, 3 is info, 4
        // is debug, and anything else is verbose.
        val levelCase = LevelSwitch.cases[LevelOrdinals.ordinalOf(level)]
        val component: ServiceComponent = wrapped as MeasurementClient
        // Pick the log channel for the level and flags
        val channel: LogChannel = when (levelCase) {
            1 -> component.logger().errorLog
            // For warn and info, the service flag takes precedence over the internal flag.
            2 -> if (serviceLog) {
                component.logger().serviceWarnLog
            } else if (!internalLog) {
                component.logger().warnLog
            } else {
                component.logger().internalWarnLog
            }
            3 -> if (serviceLog) {
                component.logger().serviceInfoLog
            } else if (!internalLog) {
                component.logger().infoLog
            } else {
                component.logger().internalInfoLog
            }
            4 -> component.logger().debugLog
            else -> component.logger().verboseLog
        }
        // Only one to three arguments are forwarded. With none or more than three, only the
        // message is logged and all arguments are dropped. With one argument, the argument is
        // passed before the message.
        when (args.size) {
            1 -> channel.messageWithArg(args[0], message)
            2 -> channel.messageWithArgs(message, args[0], args[1])
            3 -> channel.messageWithThreeArgs(message, args[0], args[1], args[2])
            else -> channel.message(message)
        }
    }

    companion object {
        @JvmStatic
        fun parse(str: String?): MultiWrapper {
            // Only a one-character string is decoded. Null, empty or longer strings such as "ab"
            // give UNINITIALIZED.
            val state = if (!TextUtils.isEmpty(str) && str!!.length <= 1) SettingCodes.fromChar(str[0]) else SettingState.UNINITIALIZED
            // The decoded state becomes the wrapped object.
            return MultiWrapper(1, state)
        }
    }
}
