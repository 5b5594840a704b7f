package com.callevel.typewriter

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView

/** A text view that types its text out, one character every [delay] milliseconds. */
class TypeWriterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialTextView(context, attrs) {

    var delay: Long = 50
    private var fullText: CharSequence = ""
    private var index = 0

    private val typeNext = object : Runnable {
        override fun run() {
            text = fullText.subSequence(0, ++index)
            if (index < fullText.length) postDelayed(this, delay)
        }
    }

    fun animateText(text: CharSequence) {
        removeCallbacks(typeNext)
        fullText = text
        index = 0
        this.text = ""
        if (text.isNotEmpty()) postDelayed(typeNext, delay)
    }
}
