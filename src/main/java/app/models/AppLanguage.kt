package app.models

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow

/** The languages the app can be shown in; [System] follows the device. */
enum class AppLanguage(val locale: Locale) {
    System(Locale.ROOT),
    English(Locale.ENGLISH),
    Finnish(Locale("fi")),
    Swedish(Locale("sv"));

    companion object {
        // The language picked in the language sheet
        val updates = MutableStateFlow(current())

        fun current(): AppLanguage {
            val language = AppCompatDelegate.getApplicationLocales()[0]?.language
            return entries.firstOrNull { it != System && it.locale.language == language } ?: System
        }

        fun set(language: AppLanguage) {
            // Following the device is an empty list of app locales
            AppCompatDelegate.setApplicationLocales(
                if (language == System) LocaleListCompat.getEmptyLocaleList() else LocaleListCompat.forLanguageTags(language.locale.toLanguageTag())
            )
        }
    }
}
