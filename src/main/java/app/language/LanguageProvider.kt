package app.language

import app.models.AppLanguage
import java.util.Locale

/** The language the app is shown in: the one picked in Settings, else the device's. */
class Language(val locale: Locale)

object LanguageProvider {
    fun currentLanguage(): Language =
        Language(AppLanguage.current().takeIf { it != AppLanguage.System }?.locale ?: Locale.getDefault())
}
