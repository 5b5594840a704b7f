package com.callevel.videogen.showcase.assisted.evrerex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.widget.addTextChangedListener
import androidx.navigation.fragment.navArgs

import dagger.hilt.android.AndroidEntryPoint

import databinding.BottomSheetEditPromptBinding

import extensions.showKeyboard

import generate.EditPromptBottomSheetFragmentArgs

import sheet.BaseBottomSheetFragment

@AndroidEntryPoint
class EditPromptBottomSheetFragment :
    BaseBottomSheetFragment() {

    private var _binding: BottomSheetEditPromptBinding? = null
    private val binding get() = _binding!!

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

        binding.saveButton.setOnClickListener {
            
        }

        binding.editText.run {
            setText(args.value)
            requestFocus()
            showKeyboard()
        }
    }
}
