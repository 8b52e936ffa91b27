package com.calculator.velrevel.calculator2.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ContextMenu
import android.widget.TextView

/**
 * The formula line of the calculator display. Long text shrinks the font step by step down to
 * minimumTextSize; a long press offers copy and paste.
 */
class CalculatorFormula @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AlignedTextView(context, attrs, defStyleAttr) {

    interface FormulaTextSizeListener {
        fun onTextSizeChanged(textSize: Float)
        fun animateTextSize(textView: TextView, textSize: Float)
    }

    interface FormulaContextMenuListener {
        fun onCopy()
        fun onPaste(clip: ClipData): Boolean
    }

    private val maximumTextSize: Float = textSize
    val minimumTextSize: Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24f, resources.displayMetrics)
    private var contextMenuListener: FormulaContextMenuListener? = null
    private var memoryListener: MemoryOperationsListener? = null
    private var textSizeListener: FormulaTextSizeListener? = null

    init {
        isLongClickable = true
    }

    fun setOnContextMenuClickListener(listener: FormulaContextMenuListener?) {
        contextMenuListener = listener
    }

    fun setOnDisplayMemoryOperationsListener(listener: MemoryOperationsListener?) {
        memoryListener = listener
    }

    fun setOnTextSizeChangeListener(listener: FormulaTextSizeListener?) {
        textSizeListener = listener
    }

    fun setFormula(formula: CharSequence) {
        text = formula
        val old = textSize
        val fitted = fittingTextSize(formula.toString())
        if (fitted != old) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, fitted)
            textSizeListener?.onTextSizeChanged(fitted)
            textSizeListener?.animateTextSize(this, old)
        }
    }

    fun clearFormula() {
        text = ""
        setTextSize(TypedValue.COMPLEX_UNIT_PX, maximumTextSize)
    }

    /** The width the text takes at the minimum text size. */
    fun measureText(s: String): Float {
        val p = android.text.TextPaint(paint)
        p.textSize = minimumTextSize
        return p.measureText(s)
    }

    private fun fittingTextSize(s: String): Float {
        val available = width - paddingLeft - paddingRight
        if (available <= 0) return textSize
        val p = android.text.TextPaint(paint)
        var size = maximumTextSize
        while (size > minimumTextSize) {
            p.textSize = size
            if (p.measureText(s) <= available) break
            size -= 2f
        }
        return size.coerceAtLeast(minimumTextSize)
    }

    private var contextMenu: ContextMenu? = null

    /** Closes a copy/paste menu open on the formula; true when one was open. */
    fun isFormulaAvailable(): Boolean = contextMenu?.let { contextMenu = null; it.close(); true } ?: false

    override fun onCreateContextMenu(menu: ContextMenu) {
        super.onCreateContextMenu(menu)
        contextMenu = menu
        if (text.isNotEmpty()) {
            menu.add(android.R.string.copy).setOnMenuItemClickListener {
                val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cm.setPrimaryClip(ClipData.newPlainText(null, text))
                true
            }
        }
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = cm.primaryClip
        if (clip != null && clip.itemCount > 0) {
            menu.add(android.R.string.paste).setOnMenuItemClickListener {
                contextMenuListener?.onPaste(clip) ?: false
            }
        }
        if (memoryListener?.shouldShowMemory() == true) {
            menu.add("MR").setOnMenuItemClickListener {
                contextMenuListener?.onCopy()
                true
            }
        }
    }
}
