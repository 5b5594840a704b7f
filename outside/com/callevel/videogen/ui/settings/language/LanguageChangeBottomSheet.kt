package com.callevel.videogen.ui.settings.language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import app.layout.SettingsCardBinding
import kotlinx.coroutines.launch
import app.models.AppLanguage

@AndroidEntryPoint
class LanguageChangeBottomSheet : BottomSheetDialogFragment() {

    private var _binding: SettingsCardBinding? = null
    private val binding get() = _binding!!

    lateinit var language: AppLanguage

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SettingsCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        language = AppLanguage.current()
        // Set radio button selection based on current language
        when (language) {
            AppLanguage.English -> binding.toggle.isChecked = true
            AppLanguage.Finnish -> binding.summary.isChecked = true
            AppLanguage.Swedish -> binding.secondaryButton.isChecked = true
            else -> binding.title.isChecked = true
        }

        binding.card.setOnCheckedChangeListener(LanguageCheckedListener(this))
        binding.primaryButton.setOnClickListener {
            AppLanguage.set(language)
            dismiss()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            AppLanguage.updates.collect { updated ->
                language = updated
                // Button state
                binding.primaryButton.isEnabled = updated != AppLanguage.System
            }
        }
    }
}
