/*
 * Event holding an intrude time string on top of TimestampHolder.
 */
package galbetor

internal class IntrudeTimeEvent(val intrudeTime: String) : TimestampHolder()
