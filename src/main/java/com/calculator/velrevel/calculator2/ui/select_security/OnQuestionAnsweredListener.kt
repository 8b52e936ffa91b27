package com.calculator.velrevel.calculator2.ui.select_security

/** Told the chosen question and answer when the confirm dialog's confirm button is pressed. */
fun interface OnQuestionAnsweredListener {
    fun onQuestionAnswered(question: String, answer: String)
}
