package com.calculator.velrevel.calculator2.ui.select_security

/** Told the answer, then the question, when the custom question dialog confirms them. */
fun interface QuestionConfirmListener {
    fun onConfirm(answer: String, question: String)
}
