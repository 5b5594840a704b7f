package com.callevel.videogen.ui.settings.managesub.survey

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.callevel.videogen.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textview.MaterialTextView

/** The survey's pages: each shows its question and its answers, which a tap ticks or unticks. */
class ViewStateHolder(fragment: CancelSurveyFragment, val pages: List<SurveyPage>) :
    RecyclerView.Adapter<ViewStateHolder.PageHolder>() {

    class PageHolder(view: View) : RecyclerView.ViewHolder(view)

    /** The ids of the ticked answers, kept while pages are rebound. */
    val selectedAnswers = mutableSetOf<String>()

    override fun getItemCount() = pages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_survey_page, parent, false))

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val page = pages[position]
        holder.itemView.findViewById<MaterialTextView>(R.id.questionText).setText(page.question)
        val answers = holder.itemView.findViewById<LinearLayout>(R.id.answerList)
        answers.removeAllViews()
        page.answers.forEach { answer ->
            val card = LayoutInflater.from(answers.context).inflate(R.layout.item_survey_answer, answers, false) as MaterialCardView
            val checkbox = card.findViewById<MaterialCheckBox>(R.id.answerCheckbox)
            card.findViewById<MaterialTextView>(R.id.answerText).setText(answer.descriptionStringResId)
            checkbox.isChecked = answer.id in selectedAnswers
            card.setOnClickListener {
                checkbox.isChecked = !checkbox.isChecked
                if (checkbox.isChecked) selectedAnswers += answer.id else selectedAnswers -= answer.id
            }
            answers.addView(card)
        }
    }
}
