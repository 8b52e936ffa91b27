/*
 * Holds one match: its start and end positions, the matched text and its MatcherInfoType.
 */
package galbetor

import com.calculator.velrevel.note.utils.matcher.MatcherInfoType

class MatchInfo(
    val start: Int,
    val end: Int,
    val data: String,
    val type: MatcherInfoType
){
    companion object{}
}
