/*
 * Shows a bottom sheet where a prompt can be edited; the text starts as the navigation argument
 * value. On save, the edited text and its order are sent back as a fragment result, and then the
 * sheet closes. The view binding is created in onCreateView and read in onViewCreated.
 */
package com.callevel.videogen.ui.studio.assisted.evrerex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs

import dagger.hilt.android.AndroidEntryPoint

import databinding.BottomSheetEditPromptBinding

import utils.UiUtils

import app.evrerex.EditPromptBottomSheetFragmentArgs

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class EditPromptBottomSheetFragment :
    Hilt_EditPromptBottomSheetFragment() {

    private var _binding: BottomSheetEditPromptBinding? = null
    /**
     * Throws if read while _binding is null, so use it only after onCreateView has assigned it.
     */
    private val binding get() = _binding!!

    /**
     * Supplies value, the initial prompt text, and order, which is passed back unchanged with the
     * result.
     */
    private val args by navArgs<EditPromptBottomSheetFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetEditPromptBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        binding.editText.run {
            addTextChangedListener(
                beforeTextChanged = { _, _, _, _ -> },
                onTextChanged = { _, _, _, _ -> },
                afterTextChanged = { _ -> }
            )
        }

        // Only a listener registered under the same request key receives this bundle, read through
        // the two keys below.
        binding.saveButton.setOnClickListener {
            // The generator puts the text into the placeholder of this order
            setFragmentResult(
                "editPromptRequestKey",
                bundleOf("editedPrompt" to binding.editText.text.toString(), "editedPromptOrder" to args.order)
            )
            // Dismissing comes after the result is set, so the result is delivered even though the
            // sheet closes.
            dismiss()
        }

        binding.editText.run {
            setText(args.value)
            // The field takes focus before the keyboard is shown, so typing goes into this field.
            requestFocus()
            UiUtils.showKeyboard(this)
        }
    }
}
