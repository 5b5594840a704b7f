package app.imageload

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.mapping.GenerateStateMapper
import app.models.GenerateMode
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.callevel.videogen.R
import com.callevel.videogen.ui.generate.GenerateFragment
import app.explore.video.ExploreVideoAdapter
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.FlowCollector

// kind 0 handles one-off effects, 1 renders the UI state, anything else sets the error text
class GenerateEffectCollector(
    private val fragment: GenerateFragment,
    private val kind: Int,
) : FlowCollector<Any?> {

    /**
     * The value must match kind: GenerateEffect for 0, GenerateUiState for 1, String or null
     * otherwise; any other type throws ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                when (val event = value as GenerateEffect) {
                    is Paywall -> {
                        fragment.openPaywall(event.placement)
                    }
                    is GenerateResult -> {
                        // Navigates only when success comes with an id; a success with a null id
                        // falls through to the snackbar.
                        if (event.isSucceeded && event.videoId != null) {
                            val videoId = event.videoId
                            fragment.findNavController()
                                .navigate(
                                    R.id.action_generateFragment_to_resultFragment,
                                    bundleOf("videoId" to videoId)
                                )
                        } else {
                            // With no error message the text is just "Couldn't start!"; otherwise
                            // the message is appended, e.g. "Couldn't start! (timeout)".
                            Snackbar.make(
                                fragment.binding!!.root,
                                "Couldn't start!" + event.error?.message?.let { " ($it)" }.orEmpty(),
                                Snackbar.LENGTH_SHORT
                            ).show()
                        }
                    }
                    is ModerationViolationError -> {
                        val error = event.error
                        // Uses "Unknown" when the violation names no property.
                        val dialog = MaterialAlertDialogBuilder(fragment.requireContext())
                            .setTitle(R.string.moderation_error_title)
                            .setMessage(
                                fragment.getString(
                                    R.string.moderation_error_message,
                                    error.propertyName ?: "Unknown"
                                )
                            )
                            .setPositiveButton(
                                R.string.moderation_error_button,
                                null
                            )
                        // Contact support opens the settings destination; the positive button has
                        // no listener and only dismisses.
                        dialog.setNegativeButton(R.string.contact_support) { _, _ ->
                            fragment.findNavController().navigate(R.id.main_navigation_settings, Bundle(), null)
                        }
                        dialog.show()
                    }
                }
            }
            1 -> {
                val state = value as GenerateUiState
                // binding!! throws once the view is gone, so collection must stop before the
                // binding is cleared.
                fragment.binding!!.generateButton.isEnabled = state.isGenerateEnabled
                fragment.binding!!.buttonPro.visibility =
                    if (!state.hasActiveSub) View.VISIBLE else View.GONE
                fragment.binding!!.creditBalance.text = state.creditBalance.toString()
                fragment.binding!!.creditBalance.invalidate()
                // The modes mirror each other: the upload card shows only for image-to-video,
                // style and inspire only for text-to-video, and the gradient colors swap order.
                when (state.mode) {
                    GenerateMode.TEXT_TO_VIDEO -> {
                        fragment.binding!!.uploadImageCard.visibility = View.GONE
                        fragment.binding!!.stylesPresetsButton.visibility = View.VISIBLE
                        fragment.binding!!.inspireButton.visibility = View.VISIBLE
                        fragment.setGradientColors(
                            android.R.attr.colorBackground,
                            R.attr.colorOnTertiaryContainer
                        )
                    }
                    GenerateMode.IMAGE_TO_VIDEO -> {
                        fragment.binding!!.uploadImageCard.visibility = View.VISIBLE
                        fragment.binding!!.stylesPresetsButton.visibility = View.GONE
                        fragment.binding!!.inspireButton.visibility = View.GONE
                        fragment.setGradientColors(
                            R.attr.colorOnTertiaryContainer,
                            android.R.attr.colorBackground
                        )
                    }
                }
                // When explore is hidden the adapter keeps its last list rather than being
                // cleared; the adapter must be an ExploreVideoAdapter.
                if (GenerateStateMapper.shouldShowExplore(state)) {
                    (fragment.binding!!.exploreRecycler.adapter as ExploreVideoAdapter).submitList(
                        state.exploreVideos
                    )
                }
                fragment.updateHeader(GenerateStateMapper.toHeader(state))
            }
            else -> {
                // A null value leaves the field empty.
                fragment.binding!!.editText.setText(value as String?)
            }
        }
    }
}
