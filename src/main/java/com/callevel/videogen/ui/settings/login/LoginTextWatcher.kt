package com.callevel.videogen.ui.settings.login

import android.text.Editable
import android.text.TextWatcher

/** Re-checks the submit button of the login sheet when the email (0) or password (1) field changes. */
class LoginTextWatcher(private val fragment: LoginBottomSheetFragment, private val field: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        LoginBottomSheetFragment.updateSubmitButton(fragment)
    }
}
