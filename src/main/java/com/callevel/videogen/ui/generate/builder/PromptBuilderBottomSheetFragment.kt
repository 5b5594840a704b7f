package com.callevel.videogen.ui.generate.builder

import app.base.hiltNavGraphViewModels
import app.imageload.PromptBuilderViewModel
import app.layout.FragmentPromptBuilderBinding
import app.prompt.CameraOption
import app.prompt.LightingOption
import app.prompt.MotionOption
import app.prompt.MoodOption
import app.prompt.PacingOption
import app.prompt.StyleOption
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.callevel.videogen.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class PromptBuilderBottomSheetFragment : Hilt_PromptBuilderBottomSheetFragment() {

    /**
     * Scoped to the nav_graph back stack entry, so the prompt outlives this sheet and is shared
     * with other screens in that graph.
     */
    private val vm: PromptBuilderViewModel by hiltNavGraphViewModels { findNavController().getBackStackEntry(R.id.nav_graph) }
    private var _binding: FragmentPromptBuilderBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPromptBuilderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        StyleOption.entries.forEach { option ->
            binding.chipGroupStyles.addView(createChip(option.label))
        }
        CameraOption.entries.forEach { option ->
            binding.chipGroupCameras.addView(createChip(option.label))
        }
        MotionOption.entries.forEach { option ->
            binding.chipGroupMotions.addView(createChip(option.label))
        }
        LightingOption.entries.forEach { option ->
            binding.chipGroupLighting.addView(createChip(option.label))
        }
        MoodOption.entries.forEach { option ->
            binding.chipGroupMoods.addView(createChip(option.label))
        }
        PacingOption.entries.forEach { option ->
            binding.chipGroupPacing.addView(createChip(option.label))
        }


    }

    private fun createChip(label: String): Chip {
        // 2130968803: chip style attribute
        return Chip(requireContext(), null, R.attr.promptChipStyle).apply {
            text = label
            // The checked state is read back from the shared prompt, so reopening the sheet shows
            // the earlier choices.
            isChecked = vm.prompt?.contains(label) == true
            setOnCheckedChangeListener { _, isChecked ->
                // The prompt holds the labels of the checked chips
                val labels = vm.prompt.orEmpty().split(", ").filter { it.isNotBlank() && it != label }
                // Removing the label first keeps it from appearing twice, and re-checking appends
                // it at the end. With "Noir, Slow", checking "Warm" gives "Noir, Slow, Warm" and
                // unchecking "Noir" gives "Slow".
                vm.prompt = (if (isChecked) labels + label else labels).joinToString(", ")
            }
        }
    }

}
