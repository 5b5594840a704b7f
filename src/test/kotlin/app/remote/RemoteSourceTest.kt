package app.remote

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.adapters.UsePromoAdapter
import app.api.graphql.PromoCode
import app.api.graphql.UsePromoData
import app.api.graphql.type.VideoStatus
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import com.apollographql.apollo3.api.json.buildJsonString
import com.apollographql.apollo3.api.obj
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.LocalDateTime
import okio.Buffer
import androidx.datastore.preferences.preferencesDataStoreFile
import app.models.GenerateMode
import app.models.GenerateParams
import app.models.GenerationStatus
import app.preferences.PreferencesRepository
import app.preferences.UserRepository
import backend.BackendServer
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RemoteSourceTest {

    private lateinit var remote: RemoteSource

    @Before
    fun signIn() = runBlocking {
        BackendServer.ensureStarted()
        val context = RuntimeEnvironment.getApplication()
        val users = UserRepository(PreferencesRepository(PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("settings") }))
        users.syncUserData()
        remote = RemoteSource(ApiClient.getInstance(users))
        users.updateAuthToken(remote.fetchToken(users.user.id, null).getOrThrow())
    }

    @Test
    fun textToVideoIsPolledToSuccessListedAndHiddenWhenDeleted() = runBlocking {
        val started = remote.submit(GenerateParams("A fox in the snow", null, GenerateMode.TEXT_TO_VIDEO)).getOrThrow()
        assertEquals(GenerationStatus.IN_QUE, started.status)
        val videoId = started.videoId!!

        val seen = generateSequence { runBlocking { remote.getTaskStatus(videoId).getOrThrow() } }
            .take(10).map { it.status }.takeWhile { it != GenerationStatus.SUCCEEDED }.toList()
        assertEquals(listOf(GenerationStatus.PENDING, GenerationStatus.RUNNING), seen)

        val listed = remote.getGeneratedVideos().getOrThrow().single { it.id == videoId }
        assertEquals(GenerationStatus.SUCCEEDED, listed.status)
        assertEquals("A fox in the snow", listed.prompt)
        assertTrue(listed.url.endsWith(".mp4"))

        assertFalse(remote.deleteVideo(videoId).getOrThrow().deleteVideoFromLibrary.isVisible)
        assertTrue(remote.getGeneratedVideos().getOrThrow().none { it.id == videoId })
    }

    @Test
    fun imageToVideoUploadIsAccepted() = runBlocking {
        val image = File(RuntimeEnvironment.getApplication().cacheDir, "cached_img.jpeg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }
        val started = remote.submit(GenerateParams("Make it move", image, GenerateMode.IMAGE_TO_VIDEO)).getOrThrow()
        val listed = remote.getGeneratedVideos().getOrThrow().single { it.id == started.videoId }
        assertEquals("Make it move", listed.prompt)
        assertTrue(listed.imageInput!!.contains(started.videoId!!))
    }

    @Test
    fun moderatedPromptAndWrongPasswordFail() = runBlocking {
        val moderated = remote.submit(GenerateParams("so much gore", null, GenerateMode.TEXT_TO_VIDEO)).exceptionOrNull()
        assertEquals(ErrorDescriptor.MODERATION_VIOLATION, (moderated as DescriptorException).descriptor)

        assertTrue(remote.login("reviewer@example.com", "not-the-password").isFailure)
        assertTrue(remote.login("reviewer@example.com", "review-pass").getOrThrow().isNotEmpty())
    }

    @Test
    fun aGenerationStatusTheAppDoesNotKnowReadsAsFailed() = runBlocking {
        // A server that answers every generation with a status newer than the app
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/graphql") { exchange ->
            val field = if ("GenerateImageToVideo" in exchange.requestBody.readBytes().decodeToString()) "img2Video" else "predict"
            val body = """{"data":{"$field":{"video":{"id":"v1"},"status":"CANCELED"}}}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        System.setProperty(ApiClient.SERVER_URL_PROPERTY, "http://127.0.0.1:${server.address.port}/graphql")
        try {
            val context = RuntimeEnvironment.getApplication()
            val users = UserRepository(PreferencesRepository(PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("other") }))
            users.syncUserData()
            val newer = RemoteSource(ApiClient.getInstance(users))
            val image = File(context.cacheDir, "cached_img.jpeg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }
            assertEquals(GenerationStatus.FAILED, newer.submit(GenerateParams("A fox", null, GenerateMode.TEXT_TO_VIDEO)).getOrThrow().status)
            assertEquals(GenerationStatus.FAILED, newer.submit(GenerateParams("A fox", image, GenerateMode.IMAGE_TO_VIDEO)).getOrThrow().status)
        } finally {
            System.clearProperty(ApiClient.SERVER_URL_PROPERTY)
            server.stop(0)
        }
    }

    @Test
    fun aRedeemedPromoCodeWrittenAsJsonReadsBackTheSame() {
        val promo = PromoCode(LocalDateTime.of(2027, 1, 31, 12, 0), "promo-welcome", 5, VideoStatus.UNKNOWN__, "WELCOME5",
            LocalDateTime.of(2026, 1, 1, 9, 30), 1000, LocalDateTime.of(2026, 6, 1, 8, 0), 3)
        val json = buildJsonString { UsePromoAdapter.obj().toJson(this, CustomScalarAdapters.Empty, UsePromoData(promo)) }
        val read = UsePromoAdapter.obj().fromJson(BufferedSourceJsonReader(Buffer().writeUtf8(json)), CustomScalarAdapters.Empty)
        assertEquals(promo, read.usePromo)
    }
}
