package galbetor

/**
 * Parses the string as a Long, logging and returning 0 on failure.
 */
fun String.parsePlacementId(): Long {
  try {
    return this.toLong()
  } catch (e: NumberFormatException) {
    e.printStackTrace()
    AdLogger.severe("InMobi Placement ID parse failed: $this")
  }
  return 0
}
