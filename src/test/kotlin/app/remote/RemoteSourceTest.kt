package app.remote

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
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

        val listed = remote.listTemplates().getOrThrow().single { it.id == videoId }
        assertEquals(GenerationStatus.SUCCEEDED, listed.status)
        assertEquals("A fox in the snow", listed.prompt)
        assertTrue(listed.url.endsWith(".mp4"))

        assertFalse(remote.fetchJob(videoId).getOrThrow().deleteVideoFromLibrary.isVisible)
        assertTrue(remote.listTemplates().getOrThrow().none { it.id == videoId })
    }

    @Test
    fun imageToVideoUploadIsAccepted() = runBlocking {
        val image = File(RuntimeEnvironment.getApplication().cacheDir, "cached_img.jpeg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }
        val started = remote.submit(GenerateParams("Make it move", image, GenerateMode.IMAGE_TO_VIDEO)).getOrThrow()
        val listed = remote.listTemplates().getOrThrow().single { it.id == started.videoId }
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
}
