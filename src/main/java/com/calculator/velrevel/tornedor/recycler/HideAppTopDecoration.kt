/*
 * Draws section headers and dividers for a RecyclerView backed by TorneDorSelectAdapter, where
 * each run of consecutive items with equal titles forms one section. getItemOffsets reserves space
 * above the first item of each section and a thin gap below each item. onDrawOver then paints
 * header backgrounds, titles and dividers into that space after the children are drawn. Both
 * passes turn child positions into data positions with the adapter's toDataPosition, then compare
 * neighbouring titles through isSectionStart and isSectionEnd. Header x positions are recomputed
 * for each header into shared fields and are mirrored for right-to-left layouts.
 */
package com.calculator.velrevel.tornedor.recycler

import galbetor.AppUtils2
import galbetor.DensityUtils
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.renrafen.velrevel.base.model.R.dimen
import com.renrafen.velrevel.base.model.R.font
import com.calculator.velrevel.R
import com.calculator.velrevel.tornedor.adapter.TorneDorSelectAdapter

/**
 * Holds the context for colours, fonts, drawables and dimensions; the paints are set up once in
 * init and recoloured while drawing.
 */
class HideAppTopDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    private val backgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dividerPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val accentTextPaint:Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * titleX, moreTextX and iconX are overwritten for every header drawn, so they only describe
     * the header currently being painted.
     */
    private var titleX:Float = 0f
    private var moreTextX:Float = 0f
    private var iconX:Float = 0f

    /**
     * The first section gets this much top space; later sections get 1.5 times it.
     */
    private val headerSpacing = DensityUtils.dpToPxInt(36)
    /**
     * toInt truncates, so a half-dp gap smaller than one pixel becomes 0.
     */
    private val bottomSpacing = DensityUtils.dpToPx(0.5f).toInt()


    // 2. Khởi tạo thông số cho bút vẽ (Font và Màu)
    init {
        titleX = DensityUtils.dpToPx(18f)

        // Background tiêu đề
        backgroundPaint.style = Paint.Style.FILL
        backgroundPaint.color = ContextCompat.getColor(context, R.color.base_bg)

        // Text style cho tiêu đề section
        textPaint.textSize = DensityUtils.spToPx(14f)
        textPaint.letterSpacing = 0.02f // Tạo khoảng cách giữa các chữ cái
        textPaint.typeface = ResourcesCompat.getFont(context,font.roboto_regular)
        textPaint.color = ContextCompat.getColor(context, R.color.white_50)

        // Cấu hình đường phân cách (mờ nhẹ)
        dividerPaint.color = ContextCompat.getColor(context, R.color.white_20)


        accentTextPaint.textSize = DensityUtils.spToPx(14f)
        accentTextPaint.letterSpacing = 0.02f // Tạo khoảng cách giữa các chữ cái
        accentTextPaint.typeface = ResourcesCompat.getFont(context,font.roboto_regular)
        accentTextPaint.color = ContextCompat.getColor(context, R.color.c_3973FC)

    }

    // 3. Logic tính toán khoảng cách (Offsets)
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Titles come only from TorneDorSelectAdapter. With any other adapter, no offsets are
        // added.
        val adapter = parent.adapter as? TorneDorSelectAdapter ?: return
        // The adapter maps the layout position to the index that getTitleAt and getFilteredCount
        // use.
        val position = with(adapter) { parent.getChildAdapterPosition(view).toDataPosition() }

        // Nếu là item đầu tiên của một Section mới
        if (isSectionStart(position, adapter)) {
            // If headerSpacing is 96 px, position 0 reserves 96 px and any later section start
            // reserves 144 px, which leaves room for the gap band drawn in onDrawOver.
            if(position == 0)
                outRect.top = headerSpacing

            if(position > 0)
                outRect.top = (headerSpacing * 1.5f).toInt()
        }
        // Every item gets this gap, including the last item of a section.
        outRect.bottom = bottomSpacing
    }

    // 4. Vẽ lên trên RecyclerView (Header và Divider)
    override fun onDrawOver(
        c: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.onDrawOver(c, parent, state)
        val adapter = parent.adapter as? TorneDorSelectAdapter ?: return
        val childCount = parent.childCount
        // The full text height, from font bottom to font top, is used below to place the baseline
        // within the header space.
        val textOffsetY = (textPaint?.fontMetrics?.let {
            it.bottom - it.top
        } ?: null)

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position = with(adapter) { parent.getChildAdapterPosition(child).toDataPosition() }
            // Views with a negative position are skipped, so no title lookup runs for them.
            if (position < 0) continue

            // --- VẼ HEADER TIÊU ĐỀ ---
            if (isSectionStart(position, adapter)) {
                val title = adapter.getTitleAt(position)

                // An empty title draws nothing, although the top space stays reserved. The
                // baseline puts the glyph top two thirds of the way down the free space: with
                // headerSpacing 96 and text height 20, the free space is 76, so the glyph top sits
                // about 51 px below the start of the header area.
                if(title.isNotEmpty()) {
                    // Tọa độ baseline của text trong vùng spacing
                    val textY = child.top  - headerSpacing + ((headerSpacing - textOffsetY!!) * 2 / 3) - textPaint.fontMetrics!!.top
                    // Vẽ nền tiêu đề vùng spacing
                    backgroundPaint?.let {
                        // Only headers below the first visible child paint the gap band, which
                        // runs from 1.5 to 1.1 times headerSpacing above the child.
                        if(i > 0) {
                            it.color = ContextCompat.getColor(context, android.R.color.transparent)
                            c.drawRect(0f, child.top * 1.0f - (headerSpacing * 1.5f), parent.width.toFloat(), child.top * 1.0f - (headerSpacing * 1.1f), it)
                        }

                        // The colour is set again for each header because the gap band above may
                        // have changed it; the header band reaches from 1.1 times headerSpacing
                        // above the child down to its top.
                        it.color = ContextCompat.getColor(context, R.color.base_theme)

                        c.drawRect(0f, child.top * 1.0f - (headerSpacing * 1.1f),  parent.width.toFloat(), child.top * 1.0f, it)
                    }
                    // Tính toán vị trí icon
                    val x = textPaint?.measureText(title) ?: 0f
                    // In right-to-left layouts the title ends 18dp from the right edge, the icon
                    // starts 20dp before the title, and the extra text ends 1dp before the icon.
                    // In left-to-right layouts the icon starts 4dp after the title, and the extra
                    // text starts 21dp after it, which is 1dp past the 16dp icon.
                    if(AppUtils2.isRtlSupported()){
                        val rtlPadding = DensityUtils.dpToPx(18f)
                        val moreText = AppUtils2.getAppString(R.string.more_than_80)
                        val x2 = accentTextPaint?.measureText(moreText) ?: 0f
                        titleX = parent.width - x - rtlPadding
                        iconX = titleX - DensityUtils.dpToPx(20f)
                        moreTextX = iconX - x2 - DensityUtils.dpToPx(1f)
                    }else{
                        titleX = DensityUtils.dpToPx(18f)
                        moreTextX = titleX + x + DensityUtils.dpToPx(21f)
                        iconX = titleX + x + DensityUtils.dpToPx(4f)
                    }

                    textPaint?.let {
                        c.drawText(title, titleX, textY, it)
                    }

                    // Only the header whose title equals the suggestions string gets the icon and
                    // the extra text.
                    if(title == AppUtils2.getAppString(R.string.hide_apps_suggestions)){
                        accentTextPaint?.let {

                            // Vẽ thêm icon và text more_than_80 (Màu xanh)
                            ContextCompat.getDrawable(context,R.drawable.ic_suggest)?.apply {
                                // The icon is 16dp wide and runs from 14dp above the baseline to
                                // 2dp below it.
                                this.bounds = Rect(iconX .toInt(),
                                    textY.toInt() - DensityUtils.dpToPx(14f).toInt(),
                                    iconX.toInt() + DensityUtils.dpToPx(16f).toInt(),
                                    textY.toInt() + DensityUtils.dpToPx(2f).toInt()
                                )
                            }?.draw(c)
                            c.drawText(AppUtils2.getAppString(R.string.more_than_80), moreTextX, textY, it)
                        }
                    }
                }
            }

            // --- VẼ DIVIDER GIỮA CÁC ITEM TRONG CÙNG SECTION ---
            if (!isSectionEnd(position, adapter)) {
                // A divider is drawn under every item except the last one of its section.
                val dividerY = child.bottom
                dividerPaint?.let {
                    // The colour is reset on each pass because the masking step below changes it
                    // to the background colour.
                    it.color = ContextCompat.getColor(context, R.color.white_20)
                    c.drawLine(0f, dividerY.toFloat(),
                        parent.width.toFloat(), dividerY.toFloat(),
                        it
                    )
                    // Che hai đầu đường phân cách bằng màu nền
                    it.color = ContextCompat.getColor(context, R.color.base_theme)
                    // Two background-coloured strips, each 2dp tall, cover the divider's start and
                    // end, which insets the visible line. The start strip uses the 64dp dimension
                    // and the end strip the 48dp one, and they swap sides in right-to-left
                    // layouts.
                    val startMaskWidth = context.resources.getDimension(dimen.lib_percent_64dp)
                    val isRtlStart = AppUtils2.isRtlSupported()
                    c.drawRect(if(isRtlStart) parent.width - startMaskWidth else 0f,
                        dividerY - DensityUtils.dpToPx(1f),
                        if(isRtlStart) parent.width.toFloat() else startMaskWidth,
                        dividerY + DensityUtils.dpToPx(1f)
                            ,it
                    )
                    val endMaskWidth = context.resources.getDimension(dimen.lib_percent_48dp)
                    val isRtlEnd = AppUtils2.isRtlSupported()
                    c.drawRect(if(isRtlEnd) 0f else parent.width - endMaskWidth,
                        dividerY - DensityUtils.dpToPx(1f),
                        if(isRtlEnd) endMaskWidth else parent.width.toFloat(),
                        dividerY + DensityUtils.dpToPx(1f)
                            ,it
                    )
                }
            }
        }

    }

    private fun isSectionStart(position: Int, adapter: TorneDorSelectAdapter): Boolean {
        // Position 0 or below counts as a section start; the short-circuit keeps getTitleAt from
        // being called with position - 1 there.
        return position <= 0 || adapter.getTitleAt(position) != adapter.getTitleAt(position - 1)
    }

    private fun isSectionEnd(position: Int, adapter: TorneDorSelectAdapter): Boolean {
        // A position at or past the filtered count counts as an end; otherwise the title is
        // compared with the next item's title.
        return position >= adapter.getFilteredCount() || adapter.getTitleAt(position) != adapter.getTitleAt(position + 1)
    }
}
