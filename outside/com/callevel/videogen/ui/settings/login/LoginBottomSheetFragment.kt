package com.callevel.videogen.ui.settings.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import app.layout.CardButtonBinding
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LoginBottomSheetFragment : BottomSheetDialogFragment() {

    private var _binding: CardButtonBinding? = null
    private val binding get() = _binding!!

    private val viewModel by viewModels<LoginViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CardButtonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.card.addTextChangedListener(LoginTextWatcher(this, 0))
        binding.input.addTextChangedListener(LoginTextWatcher(this, 1))
        binding.actionButton.setOnClickListener {
            viewModel.submit(binding.card.text.toString(), binding.input.text.toString())
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loggedIn.collect { success ->
                if (success) dismiss()
            }
        }
    }

    companion object {

        // Enables the submit button only when both fields hold at least five characters
        @JvmStatic
        fun updateSubmitButton(fragment: LoginBottomSheetFragment) {
            val emailValid = !fragment.binding.card.text.isNullOrBlank() &&
                fragment.binding.card.text.toString().length >= 5
            val passwordValid = !fragment.binding.input.text.isNullOrBlank() &&
                fragment.binding.input.text.toString().length >= 5
            fragment.binding.actionButton.isEnabled = emailValid && passwordValid
        }
    }
}
