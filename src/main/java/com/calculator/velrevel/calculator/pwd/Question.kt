/*
 * Pairs a question id with an answer that defaults to -1, and resolves its text and answer options
 * from string resources.
 */
package com.calculator.velrevel.calculator.pwd

import galbetor.HideUtils as FileUtils

data class Question(val id: Int, val answer: Int = -1) {
    // Question ids whose options come from the long list
    private val choiceIds = arrayOf(
        2131953846,
        2131953849,
        2131953851,
        2131953853,
        2131953855,
        2131953856,
    )
    private val shortHints =
        listOf(FileUtils.getStringRes(2131953377), FileUtils.getStringRes(2131953375))
    private val longHints = listOf(
        FileUtils.getStringRes(2131953372),
        FileUtils.getStringRes(2131953373),
        FileUtils.getStringRes(2131953374),
        FileUtils.getStringRes(2131953371)
    )

    /**
     * Ids listed in choiceIds get the four long options; any other id gets the two short ones.
     */
    fun getOptions(): List<String> = if (choiceIds.contains(id)) longHints else shortHints

    val text: String
        get() = try {
            FileUtils.getStringRes(id)
        } catch (e: Exception) {
            ""
        }
}
