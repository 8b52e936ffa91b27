package galbetor

/** Told the custom security question and its answer when the custom question dialog confirms them. */
fun interface QuestionAnswerListener {
    fun onConfirm(question: String, answer: String)
}
