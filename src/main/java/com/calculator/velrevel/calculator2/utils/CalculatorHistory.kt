package com.calculator.velrevel.calculator2.utils

import android.annotation.SuppressLint
import android.content.Context
import org.json.JSONArray
import org.json.JSONObject

/**
 * Past calculations, kept in shared preferences. Index 0 is the expression being typed; stored
 * entries have indices 1..getCount(), the newest last.
 */
class CalculatorHistory private constructor(private val context: Context) {

    private class Entry(val time: Long, val expression: String, val result: String)

    private val entries = ArrayList<Entry>()

    init {
        load()
    }

    private fun prefs() = context.getSharedPreferences("calculator_history", Context.MODE_PRIVATE)

    private fun load() {
        entries.clear()
        val arr = JSONArray(prefs().getString("entries", "[]"))
        for (i in 0 until arr.length()) {
            val o = arr.getJSONObject(i)
            entries.add(Entry(o.getLong("t"), o.getString("x"), o.getString("r")))
        }
    }

    private fun save() {
        val arr = JSONArray()
        entries.forEach { arr.put(JSONObject().put("t", it.time).put("x", it.expression).put("r", it.result)) }
        prefs().edit().putString("entries", arr.toString()).apply()
    }

    fun add(expression: String, result: String) {
        entries.add(Entry(System.currentTimeMillis(), expression, result))
        while (entries.size > MAX) entries.removeAt(0)
        save()
    }

    fun clear() {
        entries.clear()
        save()
    }

    fun getCount(): Long = entries.size.toLong()

    /** Index 0: the expression being typed. Stored entries have no expression object. */
    fun getExpr(index: Int): CalculatorExpr? =
        if (index == 0) CalculatorEvaluator.getInstance(context).getCache(0L) else null

    fun getExpressionText(index: Int): String =
        if (index <= 0) getExpr(0)?.text() ?: "" else entries.getOrNull(index - 1)?.expression ?: ""

    fun getResultText(index: Long): String? =
        if (index <= 0) CalculatorEvaluator.getInstance(context).getResultString(0L)
        else entries.getOrNull(index.toInt() - 1)?.result

    fun getTimestamp(index: Int): Long = entries.getOrNull(index - 1)?.time ?: System.currentTimeMillis()

    /** Re-reads the stored entries. */
    fun refreshCurrent() = load()

    fun releaseItem(id: Long, recycled: Boolean) {}

    fun release() {}

    companion object {
        private const val MAX = 100

        @SuppressLint("StaticFieldLeak")
        private var instance: CalculatorHistory? = null

        @JvmStatic
        fun getInstance(context: Context?): CalculatorHistory =
            instance ?: CalculatorHistory(context!!.applicationContext).also { instance = it }
    }
}
