// Stand-in for the app's backend (outside code that cannot be had here): a small GraphQL server on this
// machine (graphql-java over the JDK's HTTP server) with the schema of schema.graphqls, per-user state in
// memory and the catalogue, accounts, promo codes and moderation list of data.json. Videos are not really
// made: a finished video's url points at a placeholder mp4 that this server serves.
package backend

import app.remote.ApiClient
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import graphql.ExecutionInput
import graphql.GraphQL
import graphql.GraphQLContext
import graphql.GraphqlErrorException
import graphql.execution.CoercedVariables
import graphql.language.Value
import graphql.schema.Coercing
import graphql.schema.DataFetcher
import graphql.schema.DataFetchingEnvironment
import graphql.schema.GraphQLScalarType
import graphql.schema.idl.RuntimeWiring
import graphql.schema.idl.SchemaGenerator
import graphql.schema.idl.SchemaParser
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.URI
import java.time.Instant
import java.util.Locale
import java.util.UUID
import javax.imageio.ImageIO

class BackendServer(port: Int) {

    class UploadedFile(val fileName: String?, val contentType: String?, val bytes: ByteArray)

    class Account(val id: String, var credits: Int, val dailyCredit: Int, var isPremium: Boolean = false, var premiumExpiryDate: String? = null)

    class Video(val id: String, val owner: Account, val prompt: String?, val inputImageUrl: String?) {
        var step = 0
        var flagged = false
        var isVisible = true
    }

    private val gson: Gson = GsonBuilder().serializeNulls().create()
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val baseUrl = "http://127.0.0.1:${server.address.port}"
    @Suppress("UNCHECKED_CAST")
    private val data: Map<String, Any?> = gson.fromJson(
        resource("data.json").replace("{base}", baseUrl), object : TypeToken<Map<String, Any?>>() {}.type
    )

    private val accounts = mutableMapOf<String, Account>()
    private val tokens = mutableMapOf<String, Account>()
    private val videos = mutableListOf<Video>()
    private val uploads = mutableMapOf<String, UploadedFile>()
    private val promoUses = mutableMapOf<String, Int>()

    private val graphQL: GraphQL = GraphQL.newGraphQL(
        SchemaGenerator().makeExecutableSchema(SchemaParser().parse(resource("schema.graphqls")), wiring())
    ).build()

    init {
        server.createContext("/graphql") { exchange -> respond(exchange, "application/json", execute(exchange)) }
        server.createContext("/media/") { exchange ->
            val name = exchange.requestURI.path.substringAfterLast('/')
            val upload = synchronized(this) { uploads[name] }
            when {
                upload != null -> respond(exchange, upload.contentType ?: "image/jpeg", upload.bytes)
                name.endsWith(".mp4") -> respond(exchange, "video/mp4", PLACEHOLDER_MP4)
                else -> respond(exchange, "image/png", placeholderPng(name.substringBeforeLast('.')))
            }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun wiring(): RuntimeWiring = RuntimeWiring.newRuntimeWiring()
        .scalar(passThroughScalar("Upload"))
        .scalar(passThroughScalar("DateTime"))
        .type("Query") { type ->
            type.dataFetcher("getCategories", DataFetcher { data["categories"] })
                .dataFetcher("getExplorePage", DataFetcher { data["explore"] })
                .dataFetcher("getPredictStatus", fetcher { env, caller -> pollStatus(ownVideo(caller, env.getArgument("videoId")!!)) })
                .dataFetcher("getUserVideos", fetcher { _, caller -> videos.filter { it.owner === caller && it.isVisible }.map(::userVideo) })
                .dataFetcher("getUserProfile", fetcher { _, caller -> profile(caller) })
        }
        .type("Mutation") { type ->
            type.dataFetcher("userLogin", DataFetcher { env -> userLogin(env.getArgument("rcUserId")!!) })
                .dataFetcher("predict", fetcher { env, caller -> generate(caller, env.getArgument("prompt"), null) })
                .dataFetcher("img2Video", fetcher { env, caller -> generate(caller, env.getArgument("prompt"), env.getArgument("image")) })
                .dataFetcher("deleteVideoFromLibrary", fetcher { env, caller ->
                    val video = ownVideo(caller, env.getArgument("videoId")!!).apply { isVisible = false }
                    mapOf("id" to video.id, "isVisible" to video.isVisible)
                })
                .dataFetcher("flagVideo", fetcher { env, caller ->
                    mapOf("flagged" to ownVideo(caller, env.getArgument("videoId")!!).apply { flagged = true }.flagged)
                })
                .dataFetcher("login", DataFetcher { env -> login(env.getArgument("email")!!, env.getArgument("password")) })
                .dataFetcher("usePromo", fetcher { env, caller ->
                    usePromo(accounts[env.getArgument<String>("rcUserId")] ?: caller, env.getArgument("code")!!)
                })
        }
        .build()

    private fun fetcher(block: (DataFetchingEnvironment, Account) -> Any?) = DataFetcher { env ->
        val caller = env.graphQlContext.get<Account>(CALLER) ?: throw error("UNAUTHENTICATED", "Sign in first")
        synchronized(this) { block(env, caller) }
    }

    private fun userLogin(rcUserId: String): Map<String, Any?> = synchronized(this) {
        val account = accounts.getOrPut(rcUserId) {
            Account(rcUserId, (data["initialCredits"] as Double).toInt(), (data["dailyCredit"] as Double).toInt())
        }
        mapOf("token" to issueToken(account))
    }

    private fun login(email: String, password: String?): Map<String, Any?> = synchronized(this) {
        @Suppress("UNCHECKED_CAST")
        val entry = (data["accounts"] as List<Map<String, Any?>>)
            .find { it["email"] == email && it["password"] == password }
            ?: throw error("INVALID_CREDENTIALS", "Wrong email or password")
        val account = accounts.getOrPut("account:$email") {
            Account("account:$email", (entry["credits"] as Double).toInt(), (data["dailyCredit"] as Double).toInt(),
                entry["isPremium"] == true, entry["premiumExpiryDate"] as String?)
        }
        mapOf("token" to issueToken(account), "user" to profile(account))
    }

    private fun issueToken(account: Account): String = UUID.randomUUID().toString().also { tokens[it] = account }

    private fun profile(account: Account) = mapOf(
        "totalCredit" to mapOf("dailyCredit" to account.dailyCredit, "total" to account.credits),
        "premiumExpiryDate" to account.premiumExpiryDate,
        "isPremium" to account.isPremium
    )

    private fun generate(caller: Account, prompt: String?, image: UploadedFile?): Map<String, Any?> {
        @Suppress("UNCHECKED_CAST")
        val blocked = (data["moderation"] as List<String>).find { prompt?.contains(it, ignoreCase = true) == true }
        if (blocked != null) throw error("MODERATION_VIOLATION", "The prompt breaks the content rules")
        if (caller.credits <= 0) throw error("NO_CREDITS", "No credits left")
        caller.credits--
        val id = UUID.randomUUID().toString()
        val imageUrl = image?.let { uploads["$id-input"] = it; "$baseUrl/media/$id-input" }
        videos += Video(id, caller, prompt, imageUrl)
        return mapOf("status" to STEPS[0], "video" to mapOf("id" to id))
    }

    private fun ownVideo(caller: Account, videoId: String): Video =
        videos.find { it.id == videoId && it.owner === caller } ?: throw error("NOT_FOUND", "No such video")

    private fun pollStatus(video: Video): Map<String, Any?> {
        if (video.step < STEPS.lastIndex) video.step++
        return mapOf("progress" to PROGRESS[video.step], "status" to STEPS[video.step])
    }

    private fun userVideo(video: Video): Map<String, Any?> {
        val done = video.step == STEPS.lastIndex
        return mapOf(
            "id" to video.id, "flagged" to video.flagged, "isVisible" to video.isVisible, "prompt" to video.prompt,
            "thumbnailUrl" to if (done) "$baseUrl/media/${video.id}.png" else null, "title" to video.prompt,
            "url" to if (done) "$baseUrl/media/${video.id}.mp4" else null, "status" to STEPS[video.step],
            "inputImageUrl" to video.inputImageUrl, "style" to null, "motionScore" to null, "model" to "GEN3"
        )
    }

    private fun usePromo(account: Account, code: String): Map<String, Any?> {
        @Suppress("UNCHECKED_CAST")
        val promo = (data["promos"] as List<Map<String, Any?>>).find { it["code"] == code }
            ?: throw error("PROMO_NOT_FOUND", "Unknown promo code")
        if (Instant.parse(promo["expiryDate"] as String).isBefore(Instant.now())) throw error("PROMO_EXPIRED", "The promo code has expired")
        val used = promoUses[code] ?: (promo["usedCount"] as Double).toInt()
        if (used >= (promo["maxUsage"] as Double).toInt()) throw error("PROMO_USAGE_LIMIT", "The promo code is used up")
        promoUses[code] = used + 1
        account.credits += (promo["amount"] as Double).toInt()
        return promo + mapOf("amount" to (promo["amount"] as Double).toInt(), "maxUsage" to (promo["maxUsage"] as Double).toInt(),
            "usedCount" to used + 1, "updatedAt" to Instant.now().toString())
    }

    private fun execute(exchange: HttpExchange): ByteArray {
        val body = exchange.requestBody.readBytes()
        val contentType = exchange.requestHeaders.getFirst("Content-Type") ?: ""
        val request: MutableMap<String, Any?> =
            if (contentType.startsWith("multipart/form-data")) multipartRequest(body, contentType.substringAfter("boundary=").trim('"'))
            else gson.fromJson(String(body), object : TypeToken<MutableMap<String, Any?>>() {}.type)
        val caller = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
            ?.let { synchronized(this) { tokens[it] } }
        @Suppress("UNCHECKED_CAST")
        val input = ExecutionInput.newExecutionInput()
            .query(request["query"] as String)
            .operationName(request["operationName"] as String?)
            .variables((request["variables"] as Map<String, Any?>?) ?: emptyMap())
            .graphQLContext { if (caller != null) it.of(CALLER, caller) }
            .build()
        return gson.toJson(graphQL.execute(input).toSpecification()).toByteArray()
    }

    // GraphQL multipart request: the "operations" part, the "map" part naming where each file goes, the files
    private fun multipartRequest(body: ByteArray, boundary: String): MutableMap<String, Any?> {
        val text = String(body, Charsets.ISO_8859_1)
        val parts = text.split("--$boundary").drop(1).dropLast(1).associate { part ->
            val headers = part.substringBefore("\r\n\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(headers)!!.groupValues[1]
            val fileName = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
            val type = Regex("Content-Type: *(\\S+)", RegexOption.IGNORE_CASE).find(headers)?.groupValues?.get(1)
            name to UploadedFile(fileName, type, part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
        }
        val request: MutableMap<String, Any?> = gson.fromJson(String(parts.getValue("operations").bytes), object : TypeToken<MutableMap<String, Any?>>() {}.type)
        val map: Map<String, List<String>> = gson.fromJson(String(parts.getValue("map").bytes), object : TypeToken<Map<String, List<String>>>() {}.type)
        @Suppress("UNCHECKED_CAST")
        val variables = (request["variables"] as MutableMap<String, Any?>?) ?: mutableMapOf<String, Any?>().also { request["variables"] = it }
        map.forEach { (part, paths) -> paths.forEach { variables[it.removePrefix("variables.")] = parts.getValue(part) } }
        return request
    }

    private fun respond(exchange: HttpExchange, contentType: String, bytes: ByteArray) {
        exchange.responseHeaders.add("Content-Type", contentType)
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun resource(name: String): String = BackendServer::class.java.getResource(name)!!.readText()

    companion object {
        private const val CALLER = "caller"
        private val STEPS = listOf("QUEUED", "STARTING", "PROCESSING", "SUCCEEDED")
        private val PROGRESS = listOf(0, 10, 60, 100)

        // An mp4 holding only its file-type box: the blank placeholder of a made video
        private val PLACEHOLDER_MP4 = byteArrayOf(0, 0, 0, 24) + "ftypisom".toByteArray() + byteArrayOf(0, 0, 2, 0) + "isommp41".toByteArray()
        // The plain placeholder of a still (thumbnail or gif): one square in a colour of its own, so that
        // neighbouring tiles tell apart; the still and the gif of one video share it
        private fun placeholderPng(name: String): ByteArray {
            val color = Color.HSBtoRGB((name.hashCode() * 0.618034).mod(1.0).toFloat(), 0.5f, 0.8f)
            val image = BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB)
            image.setRGB(0, 0, 160, 160, IntArray(160 * 160) { color }, 0, 160)
            return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        }

        /**
         * Starts the stand-in once per process on the port of the app's server setting. Robolectric loads this
         * class once per sandbox (a test in another graphics mode gets its own), so the mark is a system property.
         */
        fun ensureStarted() = synchronized(System.getProperties()) {
            if (System.getProperty(RUNNING_PROPERTY) == null) {
                BackendServer(URI(ApiClient.serverUrl).port)
                System.setProperty(RUNNING_PROPERTY, "true")
            }
        }

        private const val RUNNING_PROPERTY = "videogen.backend.running"

        private fun error(code: String, message: String) =
            GraphqlErrorException.newErrorException().message(message).extensions(mapOf("code" to code)).build()

        private fun passThroughScalar(name: String) = GraphQLScalarType.newScalar().name(name).coercing(object : Coercing<Any, Any> {
            override fun serialize(dataFetcherResult: Any, graphQLContext: GraphQLContext, locale: Locale): Any = dataFetcherResult.toString()
            override fun parseValue(input: Any, graphQLContext: GraphQLContext, locale: Locale): Any = input
            override fun parseLiteral(input: Value<*>, variables: CoercedVariables, graphQLContext: GraphQLContext, locale: Locale): Any = input
        }).build()
    }
}
