/*
 * Pairs a piece of matched text with the index range where it was found.
 */
package galbetor

internal data class MatchGroup(val value: String, val range: IntRange)
