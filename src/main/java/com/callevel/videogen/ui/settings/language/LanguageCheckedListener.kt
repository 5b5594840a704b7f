package com.callevel.videogen.ui.settings.language

import android.widget.RadioGroup
import app.models.AppLanguage
import com.callevel.videogen.R

/** Hands the language whose radio button is checked on to [AppLanguage.updates]. */
class LanguageCheckedListener(private val sheet: LanguageChangeBottomSheet) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        AppLanguage.updates.value = when (checkedId) {
            R.id.languageEnglish -> AppLanguage.English
            R.id.languageFinnish -> AppLanguage.Finnish
            R.id.languageSwedish -> AppLanguage.Swedish
            else -> AppLanguage.System
        }
    }
}
