package com.callevel.videogen

import app.models.GenerateMode
import app.models.GenerateParams
import app.models.GenerationStatus
import app.remote.ApiClient
import app.remote.RemoteSource
import com.callevel.videogen.AppDriver.awaitScreen
import com.callevel.videogen.AppDriver.navHost
import com.callevel.videogen.ui.history.HistoryFragment
import com.callevel.videogen.ui.main.MainActivity
import com.callevel.videogen.ui.onboarding.WelcomeFragment
import com.callevel.videogen.ui.result.ResultFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class HistoryTest {

    private lateinit var activity: MainActivity
    private lateinit var remote: RemoteSource
    private lateinit var videoIds: List<String>

    @Before
    fun makeVideosAndOpenHistory() {
        activity = AppDriver.launch()
        val users = activity.awaitScreen<WelcomeFragment>(R.id.welcomeFragment).viewModel.value.localDataSource
        remote = RemoteSource(ApiClient.getInstance(users))
        videoIds = listOf("A fox", "A boat", "A city").map { prompt ->
            runBlocking {
                val id = remote.submit(GenerateParams(prompt, null, GenerateMode.TEXT_TO_VIDEO)).getOrThrow().videoId!!
                while (remote.getTaskStatus(id).getOrThrow().status != GenerationStatus.SUCCEEDED) Unit
                id
            }
        }
        activity.navHost().navController.navigate(R.id.historyFragment)
    }

    @After
    fun close() = AppDriver.close()

    private fun HistoryFragment.itemView(videoId: String) =
        binding.historyRecyclerView.findViewHolderForAdapterPosition(adapter.currentList.indexOfFirst { it.video.id == videoId })!!.itemView

    private fun openHistory(): HistoryFragment {
        val history = activity.awaitScreen<HistoryFragment>(R.id.historyFragment)
        AppDriver.waitUntil("the user's videos") { history.adapter.currentList.size == videoIds.size && history.binding.historyRecyclerView.childCount > 0 }
        return history
    }

    @Test
    fun listsTheUsersVideosAndDeletesTheSelectedOnes() {
        val history = openHistory()
        assertEquals(videoIds.toSet(), history.adapter.currentList.map { it.video.id }.toSet())

        history.itemView(videoIds[0]).performLongClick()
        AppDriver.waitUntil("the selection") { history.actionMode != null }
        history.itemView(videoIds[1]).performClick()
        AppDriver.waitUntil("two selected") { history.viewModel.uiState.value.selectedCount == 2 }
        history.actionModeCallback.onActionItemClicked(history.actionMode, RoboMenuItem(R.id.menu_delete))

        AppDriver.waitUntil("the list without the deleted videos") {
            history.adapter.currentList.map { it.video.id } == listOf(videoIds[2])
        }
        assertEquals(listOf(videoIds[2]), runBlocking { remote.getGeneratedVideos().getOrThrow() }.map { it.id })
    }

    @Test
    fun tappingAFinishedVideoOpensResultWithItsId() {
        openHistory().itemView(videoIds[1]).performClick()
        val result = activity.awaitScreen<ResultFragment>(R.id.resultFragment)
        assertEquals(videoIds[1], result.viewModel.videoId)
    }
}
