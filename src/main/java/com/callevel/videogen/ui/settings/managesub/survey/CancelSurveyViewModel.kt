package com.callevel.videogen.ui.settings.managesub.survey

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import com.callevel.videogen.R
import ui.survey.Answer

/** A page of the cancel survey: its question and the answers to tick. */
class SurveyPage(@StringRes val question: Int, val answers: List<Answer>)

class CancelSurveyViewModel : ViewModel() {
    val items = listOf(
        SurveyPage(R.string.survey_reason_question, listOf(
            Answer(R.string.survey_reason_price), Answer(R.string.survey_reason_quality),
            Answer(R.string.survey_reason_usage), Answer(R.string.survey_reason_other),
        )),
        SurveyPage(R.string.survey_stay_question, listOf(
            Answer(R.string.survey_stay_price), Answer(R.string.survey_stay_features), Answer(R.string.survey_stay_nothing),
        )),
    )
}
