/*
 * A wheel picker of strings built on PickerView. The adapter adds showSize / 2 blank rows at each
 * end, so the first and last entries can reach the middle row. onMeasure splits the height into
 * showSize equal rows, and onDraw paints a band with two lines behind the middle row. The top
 * fully visible adapter position equals the data index of the middle row; it is reported to the
 * listener on scroll and used as the current value.
 */
package com.calculator.velrevel.views

import galbetor.Invokable2
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calculator.velrevel.R
import kotlin.math.max

class SimplePickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PickerView(context, attrs, defStyleAttr) {
    private val showSize: Int
    private val textColor: Int
    private val lineWidth: Float
    private val lineColor: Int
    private val backgroundColor: Int
    private val textSize: Float
    private val paddingTop: Float

    private val paint: Paint = Paint()
    private val rect: RectF = RectF()
    /**
     * Set in onMeasure and copied into the adapter; it stays 0 until the first measure.
     */
    private var itemHeight: Int = 0
    private var valueListener: Invokable2? = null

    companion object {
        private fun SimplePickerView.applyData(
            listener: Invokable2?, data: List<String>, position: Int
        ) {
            valueListener = listener
            adapter = SimplePickerAdapter(data, showSize, textColor, textSize, itemHeight)
            // Negative positions clamp to 0, so -1 becomes 0, and the listener receives the same
            // clamped index.
            val fix = max(0, position)
            scrollToPosition(fix)
            listener?.invoke(fix)
        }
    }

    init {
        // ViewGroups skip onDraw by default; this call enables the middle-row band.
        setWillNotDraw(false)
        // 解析属性
        val ta = context.obtainStyledAttributes(attrs, R.styleable.SimplePickerView)
        showSize = ta.getInt(R.styleable.SimplePickerView_spvShowSize, 5)
        // An odd count of at least 3 leaves one middle row with equal blank rows on each side.
        if (showSize % 2 == 0 || showSize < 3) throw Throwable("dpvDateSize value must be  odd number and must be bigger than 2")
        textColor = ta.getColor(R.styleable.SimplePickerView_spvTextColor, Color.BLACK)
        // The default line width is one density-independent pixel, given in pixels.
        lineWidth = ta.getDimension(R.styleable.SimplePickerView_spvLineWidth, resources.displayMetrics.density)
        lineColor = ta.getColor(R.styleable.SimplePickerView_spvLineColor, Color.TRANSPARENT)
        backgroundColor = ta.getColor(R.styleable.SimplePickerView_spvBackgroundColor, Color.TRANSPARENT)
        textSize = ta.getDimension(R.styleable.SimplePickerView_spvTextSize, resources.displayMetrics.density * 18)
        paddingTop = ta.getDimension(R.styleable.SimplePickerView_spvPaddingTop, 0.0f)
        ta.recycle()
        // 设置滑动监听
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                valueListener?.run {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    // This may be -1 while no row is fully visible, and the listener then receives
                    // -1.
                    val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                    this.invoke(position)
                }
            }
        })
    }

    fun setData(
        data: List<String>, position: Int, listener: Invokable2? = null
    ) {
        // Deferred with post, so the adapter is built on a later pass of the message loop.
        post { applyData(listener, data, position) }
    }

    fun getCurrentValue(): String {
        val manager = layoutManager as LinearLayoutManager
        val position = manager.findFirstCompletelyVisibleItemPosition()
        if (position == -1) return ""
        val pickerAdapter = adapter as SimplePickerAdapter
        // With showSize 5, top position 3 centers adapter row 5, which shows items[3], so the
        // index maps directly.
        return pickerAdapter.getItems()[position]
    }

    // The listener is ignored; there is never a draw listener.
    var drawListener: PickerView.DrawListener?
        get() = null
        set(value) {}

    override fun onDraw(canvas: Canvas) {
        canvas.translate(0f, paddingTop)
        // Middle-row band: with height 500 and itemHeight 100 it spans y 200 to 300.
        rect.set(
            0f, (measuredHeight - itemHeight) / 2f, (measuredWidth / 1f), (measuredHeight + itemHeight) / 2f
        )
        paint.reset()
        paint.isAntiAlias = true
        paint.strokeWidth = lineWidth
        paint.color = backgroundColor
        paint.style = Paint.Style.FILL
        canvas.drawRect(rect, paint)
        paint.color = lineColor
        paint.style = Paint.Style.STROKE
        canvas.drawLine(rect.left, rect.top, rect.right, rect.top, paint)
        canvas.drawLine(rect.left, rect.bottom, rect.right, rect.bottom, paint)
        // Children are drawn after this in dispatchDraw, so the band and lines sit beneath the
        // rows.
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // A height of 523 with showSize 5 gives itemHeight 104 and a measured height of 520,
        // dropping the remainder.
        itemHeight = MeasureSpec.getSize(heightMeasureSpec) / showSize
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), itemHeight * showSize)
        (adapter as? SimplePickerAdapter)?.setItemHeight(itemHeight)
        // Children are measured again with the original specs after the new row height is handed
        // to the adapter.
        measureChildren(widthMeasureSpec, heightMeasureSpec)
    }

    class SimplePickerAdapter(
        private val items: List<String>,
        private val showSize: Int,
        private val textColor: Int,
        private val textSize: Float,
        private var itemHeight: Int
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        fun setItemHeight(height: Int) {
            itemHeight = height
        }

        fun getItems(): List<String> = items

        /**
         * showSize - 1 equals two runs of showSize / 2 blank rows because showSize is odd; 10
         * items with showSize 5 give 14 rows.
         */
        override fun getItemCount() = items.size + showSize - 1

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): RecyclerView.ViewHolder {
            val textView = TextView(parent.context)
            textView.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, itemHeight
            )
            textView.gravity = Gravity.CENTER
            textView.setTextColor(textColor)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            return object : RecyclerView.ViewHolder(textView) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val textView = holder.itemView as TextView
            // With showSize 5 and 14 rows, positions 0-1 and 12-13 are blank and position 2 shows
            // items[0].
            textView.text = if (position < showSize / 2 || position >= itemCount - showSize / 2) "" else items[position - showSize / 2]
        }
    }
}
