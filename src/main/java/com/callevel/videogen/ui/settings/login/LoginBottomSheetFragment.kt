package com.callevel.videogen.ui.settings.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.callevel.videogen.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import app.layout.CardButtonBinding
import kotlinx.coroutines.launch

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class LoginBottomSheetFragment : Hilt_LoginBottomSheetFragment() {

    private var _binding: CardButtonBinding? = null
    /**
     * Throws until onCreateView has run.
     */
    private val binding get() = _binding!!

    private val viewModel by viewModels<LoginViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CardButtonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each field gets its own watcher, tagged 0 for email and 1 for password.
        binding.emailInput.addTextChangedListener(LoginTextWatcher(this, 0))
        binding.passwordInput.addTextChangedListener(LoginTextWatcher(this, 1))
        binding.actionButton.setOnClickListener {
            // Both texts go to submit untrimmed.
            viewModel.submit(binding.emailInput.text.toString(), binding.passwordInput.text.toString())
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // true dismisses the sheet; false keeps it open and shows a generic error.
            viewModel.loggedIn.collect { success ->
                if (success) dismiss() else Snackbar.make(binding.root, R.string.error_generic, Snackbar.LENGTH_LONG).show()
            }
        }
    }

    companion object {

        // Enables the submit button only when both fields hold at least five characters
        @JvmStatic
        fun updateSubmitButton(fragment: LoginBottomSheetFragment) {
            // Blank text fails at any length; otherwise spaces count, so "  ab " (five characters)
            // passes.
            val emailValid = !fragment.binding.emailInput.text.isNullOrBlank() &&
                fragment.binding.emailInput.text.toString().length >= 5
            val passwordValid = !fragment.binding.passwordInput.text.isNullOrBlank() &&
                fragment.binding.passwordInput.text.toString().length >= 5
            fragment.binding.actionButton.isEnabled = emailValid && passwordValid
        }
    }
}
