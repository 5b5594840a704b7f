package app.imageload

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import analytics.AnalyticsEvent
import app.models.Video
import com.callevel.videogen.R
import com.callevel.videogen.ui.generate.GenerateFragment

// kind 0 opens the detail screen for a video id, anything else reuses the given video
class ExploreClickHandler(
    private val fragment: GenerateFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    /**
     * The value must match kind: a String id for 0, a Video otherwise, or the cast throws.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val id = value as String
                fragment.analyticManager.logEvent(AnalyticsEvent.ExploreDetailClick)
                // Set before navigating, so the flag is already true when the preview opens.
                fragment.viewModel.fromExplore = true
                fragment.findNavController()
                    .navigate(
                        R.id.action_generateFragment_to_previewFragment,
                        bundleOf("videoId" to id, "isExplore" to true)
                    )
            }
            else -> {
                val video = value as Video
                fragment.analyticManager.logEvent(AnalyticsEvent.ExploreTryClick)
                // Returns the list to the top and the layout to its start state before focusing
                // and selecting.
                fragment.binding!!.exploreRecycler.scrollToPosition(0)
                fragment.binding!!.root.transitionToStart()
                fragment.focusEditText()
                fragment.selectVideo(video)
            }
        }
    }
}
