package com.calculator.velrevel.calculator2.utils

import android.content.Context
import android.text.SpannableStringBuilder
import java.io.Serializable
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

/**
 * One calculator expression as the list of tokens the keys typed: numbers (digits and one '.'),
 * operators, postfix marks, parentheses, constants and function names ending in '('. Evaluation
 * parses the tokens with the usual precedence; + − × ÷ and % are exact decimals, the rest goes
 * through double.
 */
class CalculatorExpr : Serializable {

    private val tokens = ArrayList<String>()

    fun isEmpty(): Boolean = tokens.isEmpty()

    fun text(): String = tokens.joinToString("")

    fun toSpannable(context: Context?): SpannableStringBuilder = SpannableStringBuilder(text())

    /** Anything beyond a bare number is worth a live result. */
    fun isLive(): Boolean = tokens.any { !isNumber(it) }

    fun isFormulaReady(): Boolean = !isEmpty()

    fun endsWithConstant(): Boolean = tokens.lastOrNull().let { it == PI || it == E }

    fun hasTrigFuncs(): Boolean = tokens.any { it.startsWith("sin") || it.startsWith("cos") || it.startsWith("tan") }

    /** Drops trailing + and − so a typed minus starts fresh. */
    fun removeTrailingOperator() {
        while (tokens.isNotEmpty() && (tokens.last() == PLUS || tokens.last() == MINUS)) {
            tokens.removeAt(tokens.size - 1)
        }
    }

    fun clear() = tokens.clear()

    fun set(other: CalculatorExpr) {
        tokens.clear()
        tokens.addAll(other.tokens)
    }

    /** Replaces the expression with one number (a result kept to continue from). */
    fun setNumber(value: String) {
        tokens.clear()
        if (value.startsWith("-")) {
            tokens.add(MINUS)
            tokens.add(value.substring(1))
        } else {
            tokens.add(value)
        }
    }

    /** Removes the last character of a number, or the whole last token otherwise. */
    fun deleteLast() {
        if (tokens.isEmpty()) return
        val last = tokens.last()
        if (isNumber(last) && last.length > 1) {
            tokens[tokens.size - 1] = last.substring(0, last.length - 1)
        } else {
            tokens.removeAt(tokens.size - 1)
        }
    }

    /** Adds a key's token. Returns false when the key is not allowed here. */
    fun add(token: String): Boolean {
        val last = tokens.lastOrNull()
        when {
            token.length == 1 && (token[0].isDigit() || token == ".") -> {
                if (last != null && isNumber(last)) {
                    if (token == "." && last.contains('.')) return false
                    if (last.contains('E') && token == ".") return false
                    tokens[tokens.size - 1] = if (last == "0" && token != ".") token else last + token
                } else {
                    tokens.add(if (token == ".") "0." else token)
                }
            }
            token in BINARY -> {
                if (last == null) {
                    // Only a minus may start an expression.
                    if (token != MINUS) return false
                    tokens.add(token)
                } else if (last in BINARY || last == SQRT) {
                    // A minus after × ÷ ^ is a sign; any other operator replaces the last one.
                    if (token == MINUS && (last == TIMES || last == DIVIDE || last == POW)) {
                        tokens.add(token)
                    } else if (tokens.size == 1 && last == MINUS) {
                        return false
                    } else {
                        tokens[tokens.size - 1] = token
                    }
                } else if (last == "(" || last.endsWith("(")) {
                    if (token != MINUS) return false
                    tokens.add(token)
                } else {
                    tokens.add(token)
                }
            }
            token in POSTFIX -> {
                if (last == null || last in BINARY || last == "(" || last.endsWith("(") || last == SQRT) return false
                tokens.add(token)
            }
            else -> tokens.add(token)
        }
        return true
    }

    /** Appends an exponent such as "E+3" to the last number. */
    fun appendExponent(exp: String) {
        val last = tokens.lastOrNull()
        if (last != null && isNumber(last) && !last.contains('E')) {
            tokens[tokens.size - 1] = last + exp.uppercase().replace("+", "")
        }
    }

    /** The value of the expression, or an error string id through EvalException. */
    @Throws(EvalException::class)
    fun evaluate(degreeMode: Boolean): BigDecimal {
        val parser = Parser(tokens, degreeMode)
        val v = parser.parseExpr()
        if (parser.pos < tokens.size) throw EvalException(EvalException.SYNTAX)
        return v
    }

    class EvalException(val kind: Int) : Exception() {
        companion object {
            const val SYNTAX = 0
            const val ZERO_DIVIDE = 1
            const val NAN = 2
        }
    }

    private class Parser(val t: List<String>, val degrees: Boolean) {
        var pos = 0

        fun peek(): String? = t.getOrNull(pos)

        fun parseExpr(): BigDecimal {
            var v = parseTerm()
            while (true) {
                when (peek()) {
                    PLUS -> { pos++; v = v.add(parseTerm(), MC) }
                    MINUS -> { pos++; v = v.subtract(parseTerm(), MC) }
                    else -> return v
                }
            }
        }

        fun parseTerm(): BigDecimal {
            var v = parseFactor()
            while (true) {
                val p = peek() ?: return v
                when {
                    p == TIMES -> { pos++; v = v.multiply(parseFactor(), MC) }
                    p == DIVIDE -> {
                        pos++
                        val d = parseFactor()
                        if (d.signum() == 0) throw EvalException(EvalException.ZERO_DIVIDE)
                        v = v.divide(d, MC)
                    }
                    // Implied multiplication: 2π, 3(4), 2sin(30)
                    p == "(" || p.endsWith("(") || p == PI || p == E || p == SQRT || isNumber(p) ->
                        v = v.multiply(parseFactor(), MC)
                    else -> return v
                }
            }
        }

        fun parseFactor(): BigDecimal {
            val base = parseUnary()
            if (peek() == POW) {
                pos++
                return pow(base, parseFactor())
            }
            return base
        }

        fun parseUnary(): BigDecimal {
            return when (peek()) {
                MINUS -> { pos++; parseFactor().negate() }
                PLUS -> { pos++; parseUnary() }
                SQRT -> {
                    pos++
                    val x = parseUnary()
                    if (x.signum() < 0) throw EvalException(EvalException.NAN)
                    x.sqrt(MC)
                }
                else -> parsePostfix()
            }
        }

        fun parsePostfix(): BigDecimal {
            var v = parsePrimary()
            while (true) {
                when (peek()) {
                    "%" -> { pos++; v = v.divide(HUNDRED, MC) }
                    SQUARE -> { pos++; v = v.multiply(v, MC) }
                    "!" -> { pos++; v = factorial(v) }
                    else -> return v
                }
            }
        }

        fun parsePrimary(): BigDecimal {
            val p = peek() ?: throw EvalException(EvalException.SYNTAX)
            pos++
            return when {
                isNumber(p) -> try {
                    BigDecimal(if (p.endsWith(".")) p.dropLast(1) else p)
                } catch (e: NumberFormatException) {
                    throw EvalException(EvalException.SYNTAX)
                }
                p == PI -> BigDecimal(Math.PI, MC)
                p == E -> BigDecimal(Math.E, MC)
                p == "10^" -> pow(BigDecimal.TEN, parseFactor())
                p == "(" -> group()
                p.endsWith("(") -> function(p, group())
                else -> throw EvalException(EvalException.SYNTAX)
            }
        }

        /** The inside of a parenthesis; a missing ')' at the end is taken as closed. */
        fun group(): BigDecimal {
            val v = parseExpr()
            if (peek() == ")") pos++ else if (pos < t.size) throw EvalException(EvalException.SYNTAX)
            return v
        }

        fun function(name: String, x: BigDecimal): BigDecimal {
            val d = x.toDouble()
            val rad = if (degrees) Math.toRadians(d) else d
            val r = when (name) {
                "sin(" -> Math.sin(rad)
                "cos(" -> Math.cos(rad)
                "tan(" -> Math.tan(rad)
                "sin\u207b\u00b9(" -> toAngle(Math.asin(d))
                "cos\u207b\u00b9(" -> toAngle(Math.acos(d))
                "tan\u207b\u00b9(" -> toAngle(Math.atan(d))
                "ln(" -> Math.log(d)
                "log(" -> Math.log10(d)
                "exp(" -> Math.exp(d)
                else -> throw EvalException(EvalException.SYNTAX)
            }
            return fromDouble(r)
        }

        fun toAngle(r: Double) = if (degrees) Math.toDegrees(r) else r

        fun pow(base: BigDecimal, exp: BigDecimal): BigDecimal {
            if (exp.signum() >= 0 && exp.stripTrailingZeros().scale() <= 0 && exp < BigDecimal(1000)) {
                return base.pow(exp.toInt(), MC)
            }
            return fromDouble(Math.pow(base.toDouble(), exp.toDouble()))
        }

        fun factorial(x: BigDecimal): BigDecimal {
            if (x.signum() < 0 || x.stripTrailingZeros().scale() > 0 || x > BigDecimal(1000)) {
                throw EvalException(EvalException.NAN)
            }
            var r = BigDecimal.ONE
            for (i in 2..x.toInt()) r = r.multiply(BigDecimal(i))
            return r
        }

        fun fromDouble(r: Double): BigDecimal {
            if (r.isNaN() || r.isInfinite()) throw EvalException(EvalException.NAN)
            return BigDecimal(r, MC)
        }
    }

    companion object {
        private const val serialVersionUID = 1L
        const val PLUS = "+"
        const val MINUS = "\u2212"
        const val TIMES = "\u00d7"
        const val DIVIDE = "\u00f7"
        const val POW = "^"
        const val SQRT = "\u221a"
        const val SQUARE = "\u00b2"
        const val PI = "\u03c0"
        const val E = "e"
        private val BINARY = setOf(PLUS, MINUS, TIMES, DIVIDE, POW)
        private val POSTFIX = setOf("%", "!", SQUARE, ")")
        private val HUNDRED = BigDecimal(100)
        private val MC = MathContext(20, RoundingMode.HALF_EVEN)

        fun isNumber(s: String): Boolean = s.isNotEmpty() && (s[0].isDigit() || s[0] == '.')

        /**
         * A result as the display shows it: at most 12 significant digits, no trailing zeros,
         * plain notation up to 1e15 and scientific beyond.
         */
        fun format(v: BigDecimal): String {
            var r = v.round(MathContext(12, RoundingMode.HALF_EVEN)).stripTrailingZeros()
            if (r.signum() == 0) return "0"
            if (r.abs() >= BigDecimal("1e15") || r.abs() < BigDecimal("1e-9")) {
                return r.toString().replace("+", "")
            }
            r = if (r.scale() < 0) r.setScale(0) else r
            return r.toPlainString()
        }
    }
}
