/*
 * Shows a white, full-width popup whose content is a vertical RecyclerView backed by a
 * PopupWindowAdapter. The whole view tree is built in the constructor, so the window can be shown
 * right after it is created. setData and setOnItemClickListener only forward to that adapter,
 * which supplies the rows and reports the chosen option.
 */
package galbetor

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.file.explorer.largefile.adapter.PopupWindowAdapter

class FilePopupWindow(private val context: Context) : PopupWindow(context) {
    private val adapter = PopupWindowAdapter()

    init {
        val contentFrame = FrameLayout(context)
        contentFrame.setBackgroundColor(Color.WHITE)
        val frameParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Only the top edge gets padding, and the converted size is truncated by toInt before use.
        val topPadding = DimenUtils.dpToPx(20.0f)
        contentFrame.setPadding(0, topPadding.toInt(), 0, 0)
        contentFrame.setLayoutParams(frameParams)
        
        val recyclerView = RecyclerView(context)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.setOrientation(RecyclerView.VERTICAL)
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setAdapter(adapter)
        val rvParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        recyclerView.setLayoutParams(rvParams)
        contentFrame.addView(recyclerView)
        setContentView(contentFrame)
        // PopupWindow needs a background drawable here for the white backdrop to be drawn behind
        // the list.
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
        setWidth(WindowManager.LayoutParams.MATCH_PARENT)
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
        setTouchable(true)
        // Focusable plus outsideTouchable lets a touch outside the popup, or the back key, dismiss
        // it.
        setFocusable(true)
        setOutsideTouchable(true)
    }

    fun setData(data: List<SelectableItem>) {
        adapter.setData(data)
    }

    fun setOnItemClickListener(listener: PopupWindowAdapter.OnOptionSelectedListener) {
        adapter.setOnOptionSelectedListener(listener)
    }
}
