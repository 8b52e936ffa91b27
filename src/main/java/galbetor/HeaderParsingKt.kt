/*
 * Splits a header string into comma-separated values, each carrying its semicolon-separated
 * name=value parameters. parseHeaderValues calls parseNextHeader once per value. parseNextHeader
 * hands each parameter to parseParam, which reads the name and then reads the value through
 * parseParamValue, and through parseQuoted when the value is quoted. Each step returns the index
 * where the next one resumes. The value and parameter lists are created lazily, so input that
 * yields nothing allocates no list, and resultOrEmpty turns an untouched list into an empty one.
 */
package galbetor

import java.util.ArrayList
import kotlin.LazyThreadSafetyMode

/** Returns the string from `beginIndex` (inclusive) until `endIndex` (exclusive), trimmed. */
private fun substringTrimmed(
  header: String,
  beginIndex: Int,
  endIndex: Int
): String = header.substring(beginIndex, endIndex).trim()

/**
 * Returns true if the quote at `index` is followed only by spaces and then either the end of
 * the header or a `;`.
 */
private fun isEndOfToken(
  header: String,
  index: Int
): Boolean {
  var i1 = index + 1

  // skip the spaces after the quote
  while (i1 < header.length && header[i1] == ' ') {
    i1++
  }
  // The quote also ends the token when only spaces follow it up to the end of the header.
  return i1 == header.length || header[i1] == ';'
}

/**
 * Uses parseAllParams = false, so the text before the first ';' of each value becomes the value
 * itself.
 */
fun parseHeaderValue(header: String?): List<HeaderValue> {
  return parseHeaderValues(header, false)
}

/**
 * Parses a header into a list of values, each with its parameters.
 */
fun parseHeaderValues(header: String?, parseAllParams: Boolean): List<HeaderValue> {
  // An empty string also gives an empty list, because the loop never runs and the list is never
  // created.
  if (header == null) return emptyList()

  // The unsynchronized lazy list is enough because parsing happens within this one call.
  val values: LazyValue<ArrayList<HeaderValue>> = lazy(LazyThreadSafetyMode.NONE) {
    ArrayList<HeaderValue>()
  }
  var index = 0

  // Each call returns the index just past a comma, or the header length, so the loop always moves
  // forward.
  while (index <= header.lastIndex) {
    index = parseNextHeader(header, index, values, parseAllParams)
  }
  return values.resultOrEmpty()
}

private fun parseNextHeader(
  header: String,
  start: Int,
  values: LazyValue<ArrayList<HeaderValue>>,
  parseAllParams: Boolean
): Int {
  var index = start
  val params: LazyValue<ArrayList<HeaderValueParam>> = lazy(LazyThreadSafetyMode.NONE) {
    ArrayList<HeaderValueParam>()
  }
  // Marks the end of the value text; with parseAllParams it starts at start, so the value text is
  // empty and the whole segment is read as parameters.
  var markHeaderSeparatorIndex: Int? = if (parseAllParams) start else null

  while (index <= header.lastIndex) {
    val current = header[index]

    // For example, "a;q=1, b" reaches the comma at 5 with value "a" and param q=1, returns 6, and
    // the next call yields value "b" with no params.
    if (current == ',') {
      values.value.add(
          HeaderValue(
              substringTrimmed(header, start, markHeaderSeparatorIndex ?: index),
              params.resultOrEmpty()
          )
      )
      index = index + 1
      return index
    } else if (current == ';') {
      // Only the first ';' ends the value text, and later ones just separate parameters.
      if (markHeaderSeparatorIndex == null) {
        markHeaderSeparatorIndex = index
      }
      index = index + 1
      // parseParam stops on ';' or ',' without consuming it, so this loop still sees the
      // delimiter.
      index = parseParam(header, index, params)
    } else if (parseAllParams) {
      index = parseParam(header, index, params)
    } else {
      index = index + 1
    }
  }
  values.value.add(
      HeaderValue(
          substringTrimmed(header, start, markHeaderSeparatorIndex ?: index),
          params.resultOrEmpty()
      )
  )
  return index
}

private fun addParam(
  params: LazyValue<ArrayList<HeaderValueParam>>,
  header: String,
  start: Int,
  endIndex: Int,
  value: String
) {
  val name = substringTrimmed(header, start, endIndex)
  // Empty names, such as those from ";;" or a trailing ';', are dropped.
  if (name.isEmpty()) return

  params.value.add(
      HeaderValueParam(
          name, value
      )
  )
}

/**
 * Reads a name up to '=', ';', ',' or the end; a name without '=' gets the value "".
 */
private fun parseParam(
  header: String,
  start: Int,
  params: LazyValue<ArrayList<HeaderValueParam>>
): Int {
  var index = start

  while (index <= header.lastIndex) {
    val char = header[index]
    when (char) {
      '=' -> {
        // newIndex is at the next ';' or ',', at the end, or just past a closing quote.
        val (newIndex, value) = parseParamValue(header, index + 1)
        addParam(params, header, start, index, value)
        return newIndex
      }
      ';', ',' -> {
        addParam(params, header, start, index, "")
        return index
      }
      else -> index += 1
    }
  }
  addParam(params, header, start, index, "")
  return index
}

private fun parseParamValue(
  header: String,
  start: Int
): Pair<Int, String> {
  var index = start
  // For example, "q=" at the end of the header gives an empty value.
  if (header.length == index) return index of ""

  // Only a quote right after '=' starts a quoted value; in "q= \"x\"" the space makes it unquoted,
  // and the quotes stay in the value.
  if (header[index] == '"') {
    index += 1
    return parseQuoted(header, index)
  } else {
    // An unquoted value runs to the next ';' or ',', which is left for the caller, and is trimmed.
    while (index <= header.lastIndex) {
      val char = header[index]
      when (char) {
        ';', ',' -> return index of substringTrimmed(header, start, index)
      }
      index = index + 1
    }
    return index of substringTrimmed(header, start, index)
  }
}

/**
 * Collects characters after the opening quote until a quote that isEndOfToken accepts; other
 * quotes inside are kept as text.
 */
private fun parseQuoted(
  header: String,
  start: Int
): Pair<Int, String> {
  var index = start
  val accumulator = StringBuilder()

  while (index <= header.lastIndex) {
    val current = header[index]
    when {
      current == '"' && isEndOfToken(header, index) -> {
        index += 1
        return index of accumulator.toString()
      }

      current == '\\' && index < header.lastIndex - 2 -> {
        // Skips the backslash and appends the character after it verbatim.
        index += 1
        accumulator.append(header[index])
        index += 1
      }

      else -> {
        accumulator.append(current)
        index += 1
      }
    }
  }
  // Without a closing quote, the whole rest is returned with its opening quote put back, so q="abc
  // gives "abc.
  return index of "\"${accumulator.toString()}"
}

/**
 * Returns the list only if something was added, so no list is allocated just to be empty.
 */
private fun <T> LazyValue<out List<T>>.resultOrEmpty(): List<T> {
  return if (isInitialized()) {
    value
  } else {
    emptyList()
  }
}
